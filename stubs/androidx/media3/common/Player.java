// Stand-in for androidx.media3.common.Player: constants, Listener, and the calls used under real names.
package androidx.media3.common;

import java.util.List;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    interface Listener extends x1.l0 {
        /**
         * An error that is not a PlaybackException reaches no handler here, while media3's
         * Listener has only the PlaybackException form.
         */
        @Override
        default void onPlayerError(x1.g0_2 error) {
            if (error instanceof PlaybackException) onPlayerError((PlaybackException) error);
        }

        default void onPlayerError(PlaybackException error) {}

        @Override
        default void onTracksChanged(x1.z0_2 tracks) {
            if (tracks instanceof Tracks) onTracksChanged((Tracks) tracks);
        }

        default void onTracksChanged(Tracks tracks) {}
    }

    void addListener(Listener listener);
    void removeListener(Listener listener);
    void setMediaItems(List items);
    void clearMediaItems();
    void prepare();
    void setPlayWhenReady(boolean play);
    boolean getPlayWhenReady();
    boolean isPlaying();
    long getCurrentPosition();
    long getBufferedPosition();
    long getTotalBufferedDuration();
    x1.g0_2 getPlayerError();
    void setRepeatMode(int mode);
    void setShuffleModeEnabled(boolean enabled);
    void setVolume(float volume);
    void stop();
    void release();
}
