// Stand-in for the media3 VideoFrameReleaseHelper.VSyncSampler under a renamed name: samples vsync from the Choreographer.
package video;

import android.view.Choreographer;

public class VsyncSampler implements Choreographer.VsyncCallback {
    public final Choreographer choreographer;
    public volatile long sampledVsyncTimeNs = -9223372036854775807L;

    public VsyncSampler(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public void onVsync(Choreographer.FrameData data) {
        sampledVsyncTimeNs = data.getFrameTimeNanos();
    }
}
