// Stand-in for androidx.appcompat.app.AppCompatCallback (obfuscated p_2): action-mode start/finish notices.
package androidx.appcompat.app;

import actionmode.ActionMode;

public interface p_2 {
    void onSupportActionModeStarted(ActionMode mode);

    void onSupportActionModeFinished(ActionMode mode);
}
