/*
 * Routes a SAF guide button click to confirm or cancel.
 */
package com.selvaro.localplayer;

import android.view.View;

public final class SafGuideClickListener implements View.OnClickListener {
    public final int kind;
    public final SafGuideDialog dialog;

    public SafGuideClickListener(SafGuideDialog dialog, int kind) {
        this.kind = kind; this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0: SafGuideDialog.onConfirm(dialog, v); break;
            // Any kind other than 0 cancels.
            default: SafGuideDialog.onCancel(dialog, v); break;
        }
    }
}
