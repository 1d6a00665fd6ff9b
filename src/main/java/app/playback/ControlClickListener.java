/*
 * Routes clicks on audio menu controls to MainActivity. Action 0 applies the entry matching the
 * clicked view's position in audioMenuList; every other action toggles the menu between shown and
 * hidden.
 */
package app.playback;

import android.view.View;
import android.view.ViewGroup;

import com.selvaro.dravario.glcasting.MainActivity;

public final class ControlClickListener implements View.OnClickListener {
    public final int actionType;
    public final MainActivity activity;

    public ControlClickListener(MainActivity a, int action) { actionType = action; activity = a; }

    @Override public void onClick(View v) {
        switch (actionType) {
            case 0: {
                MainActivity a = activity;
                ViewGroup list = a.audioMenuList;
                if (list == null) return;
                // The child index doubles as the index into audioMenuEntries, so it is checked
                // against both. A view outside the list gives -1 and is ignored.
                int idx = list.indexOfChild(v);
                if (idx < 0 || idx >= a.audioMenuEntries.size()) return;
                a.audioMenuIndex = idx;
                a.applyAudioMenuSelection();
                break;
            }
            default: {
                MainActivity a = activity;
                if (a.audioMenuVisible) a.hideAudioMenu();
                else a.showAudioMenu();
                break;
            }
        }
    }
}
