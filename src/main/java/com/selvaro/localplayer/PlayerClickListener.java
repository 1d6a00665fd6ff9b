/*
 * Forwards a view click to a LocalAudioPlayerActivity static handler chosen by kind.
 */
package com.selvaro.localplayer;

import android.view.View;

/** View click listeners of LocalAudioPlayerActivity. */
public final class PlayerClickListener implements View.OnClickListener {
    /**
     * 0 plays, 1 pauses, and any other value opens the cue handling.
     */
    public final int kind;
    public final LocalAudioPlayerActivity activity;

    public PlayerClickListener(LocalAudioPlayerActivity activity, int kind) {
        this.kind = kind; this.activity = activity;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0: LocalAudioPlayerActivity.onPlayClicked(activity, v); break;
            case 1: LocalAudioPlayerActivity.onPauseClicked(activity, v); break;
            default: LocalAudioPlayerActivity.onCueClicked(activity, v); break;
        }
    }
}
