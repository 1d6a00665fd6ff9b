/*
 * Adds start, integer state-change, stop and release hooks to the playback controller.
 */
package app.metadata;

public interface PlaybackCallback extends app.playback.PlaybackController {
    void onStart2();

    void onStateChanged(int state);

    void onStop2();

    void onRelease();
}
