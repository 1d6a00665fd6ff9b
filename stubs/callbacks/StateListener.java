// Stand-in for Chromium's ApplicationStatus.ApplicationStateListener lambdas (renamed callbacks.StateListener); the
// native side it forwards to is not rebuilt.
package callbacks;

public class StateListener {
    public final int kind;

    public StateListener(int kind) {
        this.kind = kind;
    }

    public void onApplicationStateChange(int newState) {
    }
}
