// Stand-in for a media3 class under the name x1.e0_2 (library internals reached only from merged classes; type only so far, members still to add).
package x1;

public class e0_2 {
    /** MimeTypes.normalizeMimeType */
    public static String p(String mimeType) {
        return format.MimeTypes.normalize(mimeType);
    }

    /** MimeTypes.isVideo */
    public static boolean o(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
