// Stand-in for androidx.dynamicanimation's Choreographer frame callback under a renamed name: runs the frame task.
package spring;

import android.view.Choreographer;

public class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable target;

    public FrameCallbackAdapter(Runnable target) {
        this.target = target;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        target.run();
    }
}
