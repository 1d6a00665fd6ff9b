/*
 * Applies a list to MediaPlayerActivity when run, through one of two static appliers chosen by
 * kind.
 */
package com.selvaro.localplayer;

import java.util.ArrayList;

/** Deferred list updates of MediaPlayerActivity. */
public final class MediaPlayerTask implements Runnable {
    /**
     * 0 applies the list as a scanned list; any other value applies it as a single list.
     */
    public final int kind;
    public final MediaPlayerActivity activity;
    public final ArrayList list;

    public MediaPlayerTask(MediaPlayerActivity activity, ArrayList list, int kind) {
        this.kind = kind; this.activity = activity; this.list = list;
    }

    @Override public void run() {
        switch (kind) {
            case 0: MediaPlayerActivity.applyScannedList(activity, list); break;
            default: MediaPlayerActivity.applySingleList(activity, list); break;
        }
    }
}
