// Stand-in for the Material SideSheetBehavior settle runnable (obfuscated bb.g_2, merged lambda): keeps target state and behavior.
// run() settles the side sheet into the target state.
package bb;

public class g_2 implements Runnable {
    public final int state;
    public final int kind;
    public final Object behavior;
    public boolean ran;

    public g_2(int state, int kind, Object behavior) {
        this.state = state;
        this.kind = kind;
        this.behavior = behavior;
    }

    @Override
    public void run() {
        ran = true;
        if (behavior instanceof com.google.android.material.sidesheet.SideSheetBehavior)
            ((com.google.android.material.sidesheet.SideSheetBehavior) behavior).r(state);
    }
}
