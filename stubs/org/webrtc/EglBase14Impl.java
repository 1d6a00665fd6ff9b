// Stand-in for org.webrtc.EglBase14Impl (native EGL 1.4 connection): b() is a no-op release hook.
package org.webrtc;

public class EglBase14Impl {
    public static class EglConnection {
        public static void b() {
        }
    }
}
