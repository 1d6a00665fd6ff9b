package app.playback;

/**
 * Player commands from the DLNA controller, mapped onto the screen's PlaybackCallback methods:
 * play = onStop2, pause = onStart2, stop = onRelease, seek = onStateChanged(ms).
 */
public interface PlaybackController {
    void onStart2();

    void onStateChanged(int state);

    void onStop2();

    void onRelease();

    default void play() {
        onStop2();
    }

    default void pause() {
        onStart2();
    }

    default void stop() {
        onRelease();
    }

    default void seek(int ms) {
        onStateChanged(ms);
    }
}
