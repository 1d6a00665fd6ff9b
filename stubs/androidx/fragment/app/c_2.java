// Stand-in for an obfuscated AndroidX completion Runnable (androidx.fragment.app.c_2): runs its action.
package androidx.fragment.app;

public class c_2 implements Runnable {
    public final Runnable action;

    public c_2(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        if (action != null) action.run();
    }
}
