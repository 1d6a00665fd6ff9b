// Stand-in for androidx.core AccessibilityViewCommand (renamed copy accessibility.ViewCommand).
package accessibility;

public interface ViewCommand {
    boolean animateDismiss(android.view.View view);
}
