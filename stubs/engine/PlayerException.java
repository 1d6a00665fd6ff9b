// Stand-in for androidx.media3.exoplayer.ExoPlaybackException under a renamed name.
package engine;

public class PlayerException extends Exception {
    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
