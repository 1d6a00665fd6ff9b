// Stand-in for Chromium's JNI bridge org.jni_zero J.N (renamed internal.J.N): native flags; the native library is not
// loaded here, so features read as off.
package internal.J;

public final class N {
    public static boolean MnfJQqTB() {
        return false;
    }

    public static void M6Dz0nZ5(long adapter, Object context) {
    }
}
