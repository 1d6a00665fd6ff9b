/*
 * Handles key events for AgreementDialog so that back cannot simply close it.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.player.DelegatingTarget;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final app.ui.AgreementDialog dialog;

    public BackKeyListener(AgreementDialog agreementDialog) {
        this.dialog = agreementDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of the back key is handled; every other key and action is passed on.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }

        DelegatingTarget target = this.dialog.listener;
        if (target != null) {
            target.finishActivity();
        }
        // The event is consumed even when no listener is set, so the default back handling is
        // skipped.
        return true;
    }
}
