// Stand-in for androidx.media3.common.MimeTypes (obfuscated x1.e0_2): p = normalizeMimeType, o = isVideo.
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
