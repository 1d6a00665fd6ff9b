// Stand-in for androidx.media3.common.MimeTypes under a renamed package.
package format;

public final class MimeTypes {
    private MimeTypes() {}

    public static String getSampleMimeType(String mimeType) {
        return normalize(mimeType);
    }

    public static String normalize(String mimeType) {
        if (mimeType == null) return null;
        String m = mimeType.trim().toLowerCase(java.util.Locale.ROOT);
        switch (m) {
            case "audio/x-flac": return "audio/flac";
            case "audio/mp3": return "audio/mpeg";
            case "audio/x-wav": return "audio/wav";
            default: return m;
        }
    }
}
