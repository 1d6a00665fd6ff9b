// Stand-in for androidx.media3.exoplayer.ExoPlaybackException under a renamed name: (type, cause, error code).
package playback;

public class PlaybackFailureException extends androidx.media3.common.PlaybackException {
    public final int type;

    public PlaybackFailureException(int type, Throwable cause, int errorCode) {
        super(cause == null ? null : cause.getMessage(), cause, errorCode);
        this.type = type;
    }
}
