/*
 * Calls one dialog class's static focus helper on the stored TextView, chosen by kind.
 */
package com.selvaro.localplayer;

import android.widget.TextView;

/** Deferred focus request for a TextView of one of the dialogs. */
public final class ViewUpdateRunnable implements Runnable {
    /**
     * 0 CueTrackDialog, 1 MediaBrowserMenuDialog, 2 PlaybackMenuDialog; any other value calls
     * SafGuideDialog.
     */
    public final int kind;
    public final TextView view;

    public ViewUpdateRunnable(TextView view, int kind) { this.kind = kind; this.view = view; }

    @Override public void run() {
        switch (kind) {
            case 0: CueTrackDialog.focusFirstItem(view); break;
            case 1: MediaBrowserMenuDialog.focusFirstItem(view); break;
            case 2: PlaybackMenuDialog.focusMenuItem(view); break;
            default: SafGuideDialog.focusButton(view); break;
        }
    }
}
