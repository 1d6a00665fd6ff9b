/*
 * Forwards a click to one static PlaybackMenuDialog action chosen by the fixed kind, passing the
 * dialog and the clicked view.
 */
package com.selvaro.localplayer;

import android.view.View;

public final class PlaybackMenuClickListener implements View.OnClickListener {
    /**
     * 0 to 2 open the play order, BGM and slide submenus, 3 returns from play order, 4 toggles
     * BGM, 5 returns from BGM, 6 to 9 choose slide off, 2 s, 5 s or 10 s, and 10 returns from the
     * slide submenu.
     */
    public final int kind;
    public final PlaybackMenuDialog dialog;

    public PlaybackMenuClickListener(PlaybackMenuDialog dialog, int kind) {
        this.kind = kind; this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0: PlaybackMenuDialog.openPlayOrderMenu(dialog, v); break;
            case 1: PlaybackMenuDialog.openBgmMenu(dialog, v); break;
            case 2: PlaybackMenuDialog.openSlideMenu(dialog, v); break;
            case 3: PlaybackMenuDialog.backToMainFromPlayOrder(dialog, v); break;
            case 4: PlaybackMenuDialog.toggleBgm(dialog, v); break;
            case 5: PlaybackMenuDialog.backToMainFromBgm(dialog, v); break;
            case 6: PlaybackMenuDialog.selectSlideOff(dialog, v); break;
            case 7: PlaybackMenuDialog.selectSlide2s(dialog, v); break;
            case 8: PlaybackMenuDialog.selectSlide5s(dialog, v); break;
            case 9: PlaybackMenuDialog.selectSlide10s(dialog, v); break;
            case 10: PlaybackMenuDialog.backToMainFromSlide(dialog, v); break;
            // Every kind not matched above, 11 or negative included, dismisses the dialog.
            default: PlaybackMenuDialog.dismiss(dialog, v); break;
        }
    }
}
