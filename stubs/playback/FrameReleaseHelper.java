// Stand-in for the media3 Renderer.WakeupListener of ExoPlayerImplInternal: a() wakes the playback thread, a holds its state.
package playback;

public class FrameReleaseHelper {
    public final engine.PlayerInternals a;

    public FrameReleaseHelper(engine.PlayerInternals internals) {
        this.a = internals;
    }

    public void a() {
        a.sleeping = false;
    }
}
