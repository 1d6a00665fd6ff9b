// Stand-in for org.webrtc.EglBase10Impl (native EGL 1.0 connection): a() is a no-op release hook.
package org.webrtc;

public class EglBase10Impl {
    public static class EglConnection {
        public static void a() {
        }
    }
}
