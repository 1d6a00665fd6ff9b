// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl under the name app.media.exoplayer.ExoPlayerImpl (mirroring
// views): same player as f2.e0_2, with the real-name members the mirroring code uses.
package app.media.exoplayer;

import android.view.Surface;

public class ExoPlayerImpl extends f2.e0_2 {
    public x1.d1_2 videoSize = w0;
    public Surface videoOutputSurface;

    public ExoPlayerImpl(Object mediaSourceFactory) {
        super(mediaSourceFactory);
    }

    @Override
    public void setVideoSize(int width, int height) {
        videoSize = new common.FrameSize(width, height);
        super.setVideoSize(width, height);
        videoSize = w0;
    }

    @Override
    public void O0(Surface surface) {
        super.O0(surface);
        videoOutputSurface = surface;
    }

    @Override
    public void u0() {
        super.u0();
        videoOutputSurface = null;
    }

    public void verifyApplicationThread() {
        X0();
    }

    public void clearVideoSurface() {
        u0();
    }

    public void stopPlayback() {
        R0();
    }

    public void releasePlayer() {
        F0();
    }

    public void addFrameListener(Object listener) {
        M0(listener);
    }

    public void removeFrameListener(Object listener) {
        t0(listener);
    }

    public void setVideoOutputSurface(Surface surface) {
        O0(surface);
    }
}
