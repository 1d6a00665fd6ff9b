// Stand-in for androidx.media3.common.MimeTypes under a renamed package: isImage and getTrackType.
package app.mime;

public final class MimeTypes {
    private MimeTypes() {}

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static int getTrackType(String mimeType) {
        if (mimeType == null) return -1;
        if (mimeType.startsWith("audio/")) return 1;
        if (mimeType.startsWith("video/")) return 2;
        // Matches text types by prefix or substring, looser than media3's explicit lists of
        // subtitle types.
        if (mimeType.startsWith("text/") || mimeType.contains("subrip") || mimeType.contains("ttml") || mimeType.contains("cea-")) return 3;
        if (mimeType.startsWith("image/")) return 4;
        if (mimeType.equals("application/id3") || mimeType.equals("application/x-emsg") || mimeType.equals("application/x-scte35")) return 5;
        return -1;
    }
}
