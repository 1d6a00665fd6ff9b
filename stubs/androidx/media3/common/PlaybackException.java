// Stand-in for androidx.media3.common.PlaybackException under its real name (errorCode, getErrorCodeName); the player raises these.
package androidx.media3.common;

public class PlaybackException extends x1.g0_2 {
    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
        this.errorCode = errorCode;
    }

    public static String getErrorCodeName(int errorCode) {
        return a(errorCode);
    }
}
