// Stand-in for androidx.appcompat.view.ActionMode (renamed copy actionmode.ActionMode): title and its callback.
package actionmode;

public class ActionMode {
    public final ActionModeCallback callback;
    public CharSequence title;

    public ActionMode(ActionModeCallback callback) {
        this.callback = callback;
    }
}
