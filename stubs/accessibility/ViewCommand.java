// Stand-in for androidx.core AccessibilityViewCommand (renamed copy accessibility.ViewCommand).
package accessibility;

public interface ViewCommand {
}
