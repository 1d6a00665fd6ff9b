/*
 * Adapts three listener interfaces to static LocalAudioPlayerActivity handlers for one activity
 * instance.
 */
package com.selvaro.localplayer;

import me.wcy.lrcview.LrcView;

/** LocalAudioPlayerActivity listeners for OK long-press, cue tracks and lyrics. */
public final class PlayerListener implements
        OkLongPressHelper.Listener,
        CueTrackDialog.Listener,
        yc.e_2 {

    public final LocalAudioPlayerActivity activity;

    public PlayerListener(LocalAudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkLongPress() {
        LocalAudioPlayerActivity.openMenu(activity);
    }

    /**
     * The track index is passed on as received.
     */
    @Override
    public void onTrackSelected(int trackIndex) {
        LocalAudioPlayerActivity.playCueTrackAt(activity, trackIndex);
    }

    /**
     * Returns whatever onLyricSeek returns for the given view and progress.
     */
    @Override
    public boolean b(LrcView view, long progress) {
        return LocalAudioPlayerActivity.onLyricSeek(activity, view, progress);
    }
}
