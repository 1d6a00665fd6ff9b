// Stand-in for androidx.media3 ExoTimeoutException (obfuscated androidx.fragment.app.c0_2): a release timeout.
package androidx.fragment.app;

public class c0_2 extends RuntimeException {
    public c0_2() {
    }

    public c0_2(String message) {
        super(message);
    }
}
