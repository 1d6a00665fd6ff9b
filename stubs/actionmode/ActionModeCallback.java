// Stand-in for androidx.appcompat ActionMode.Callback (renamed copy actionmode.ActionModeCallback).
package actionmode;

public interface ActionModeCallback {
}
