// Stand-in for androidx.dynamicanimation AnimationHandler under a renamed name: running animations, delayed starts and the
// holders of the frame scheduler (choreographer, scale listener; first-commit holder objects, typed Object here).
package spring;

import java.util.ArrayList;

import collection.IndexedMap;

public class AnimationHandler {
    public static final ThreadLocal<AnimationHandler> INSTANCE = new ThreadLocal<>();

    public static class Provider {
        public Object handler;
    }

    public final Provider frameCallbackProvider = new Provider();
    public final ArrayList callbacks = new ArrayList();
    public final IndexedMap delayedStartTimes = new IndexedMap();
    public boolean listDirty;
    public float durationScale = 1.0f;
    public Object scaleListenerHolder;
    public Object choreographerHolder;
    public Runnable frameRunnable;

    public AnimationHandler() {
        frameCallbackProvider.handler = this;
    }
}
