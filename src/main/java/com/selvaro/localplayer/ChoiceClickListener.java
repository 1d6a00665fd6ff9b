package com.selvaro.localplayer;

import android.view.View;

import n4.q_2;

/** Per-position choice click (cue track list or choice popup). */
public final class ChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int index;

    /**
     * Kind 0 requires a CueTrackDialog owner; any other kind requires an n4.j_2 owner, and index
     * must be valid for its e array.
     */
    public ChoiceClickListener(int index, int kind, Object owner) {
        this.kind = kind; this.owner = owner; this.index = index;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0: CueTrackDialog.selectTrack((CueTrackDialog) owner, index, v); break;
            default: {
                n4.j_2 choices = (n4.j_2) owner;
                q_2 popup = choices.g;
                int selected = choices.f;
                // Only apply when a different entry than the current one was picked
                if (index != selected) {
                    q_2.b(popup, choices.e[index]);
                }
                // The popup is dismissed whether or not the selection changed.
                popup.E.dismiss();
                break;
            }
        }
    }
}
