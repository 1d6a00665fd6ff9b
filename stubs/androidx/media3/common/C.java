// Stand-in for androidx.media3.common.C: constants used under real names.
package androidx.media3.common;

public final class C {
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;
    public static final String LANGUAGE_UNDETERMINED = "und";
    public static final int SELECTION_FLAG_DEFAULT = 1;
    public static final long TIME_UNSET = -9223372036854775807L;
}
