// Stand-in for androidx.media3.common.MimeTypes: the subtitle types used.
package androidx.media3.common;

public final class MimeTypes {
    public static final String APPLICATION_SUBRIP = "application/x-subrip";
    public static final String TEXT_SSA = "text/x-ssa";
    public static final String TEXT_VTT = "text/vtt";
}
