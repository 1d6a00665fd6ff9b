// Stand-in for androidx.media3.common.PlaybackException (analytics event payload) under a renamed name.
package player;

public class PlayerError extends androidx.media3.common.PlaybackException {
    public PlayerError(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
