/*
 * Runs one of two LocalAudioPlayerActivity static callbacks chosen by kind, passing both strings
 * in order.
 */
package com.selvaro.localplayer;

public final class PlayerTask implements Runnable {
    /**
     * 0 requests a cue load; any other value reports a scanned playlist.
     */
    public final int kind;
    public final LocalAudioPlayerActivity activity;
    public final String first;
    public final String second;

    public PlayerTask(LocalAudioPlayerActivity activity, String first, String second, int kind) {
        this.kind = kind; this.activity = activity; this.first = first; this.second = second;
    }

    @Override public void run() {
        switch (kind) {
            case 0: LocalAudioPlayerActivity.onCueLoadRequested(activity, first, second); break;
            default: LocalAudioPlayerActivity.onPlaylistScanned(activity, first, second); break;
        }
    }
}
