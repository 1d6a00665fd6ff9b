// Stand-in for androidx.dynamicanimation SpringAnimation under a renamed name: the state its frame step reads and writes.
package spring;

import java.util.ArrayList;

public class SpringAnimation {
    public long lastFrameTime;
    public float value;
    public float velocity;
    public boolean endRequested;
    public boolean running;
    public float pendingPosition = Float.MAX_VALUE;
    public SpringForce spring = new SpringForce();
    public final ArrayList endListeners = new ArrayList();

    public static AnimationHandler getAnimationHandler() {
        AnimationHandler h = AnimationHandler.INSTANCE.get();
        if (h == null) {
            h = new AnimationHandler();
            AnimationHandler.INSTANCE.set(h);
        }
        return h;
    }

    public void setPropertyValue(float value) {
        this.value = value;
    }
}
