/*
 * Forwards a click to one static MediaBrowserMenuDialog action chosen by the fixed kind, passing
 * the dialog and the clicked view.
 */
package com.selvaro.localplayer;

import android.view.View;

public final class MediaBrowserMenuClickListener implements View.OnClickListener {
    /**
     * 0 and 1 switch between grid and list, 2 and 3 open and close the sort menu, 4 to 6 sort by
     * name, size and date, 7 toggles ascending order, and 8 grants all whole disks.
     */
    public final int kind;
    public final MediaBrowserMenuDialog dialog;

    public MediaBrowserMenuClickListener(MediaBrowserMenuDialog dialog, int kind) {
        this.kind = kind; this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0: MediaBrowserMenuDialog.switchToGrid(dialog, v); break;
            case 1: MediaBrowserMenuDialog.switchToList(dialog, v); break;
            case 2: MediaBrowserMenuDialog.openSortMenu(dialog, v); break;
            case 3: MediaBrowserMenuDialog.closeSortMenu(dialog, v); break;
            case 4: MediaBrowserMenuDialog.doSortByName(dialog, v); break;
            case 5: MediaBrowserMenuDialog.doSortBySize(dialog, v); break;
            case 6: MediaBrowserMenuDialog.doSortByDate(dialog, v); break;
            case 7: MediaBrowserMenuDialog.doToggleAsc(dialog, v); break;
            case 8: MediaBrowserMenuDialog.grantAllWholeDisks(dialog, v); break;
            // Any kind outside 0 to 8, including negative values, dismisses the dialog.
            default: MediaBrowserMenuDialog.dismiss(dialog, v); break;
        }
    }
}
