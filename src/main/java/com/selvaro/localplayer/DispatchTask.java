/*
 * Runs one of two deferred deliveries chosen by the constructor used. Mode 0 hands a loaded file
 * list, with its path and type strings, back to UsbMediaActivity.publishLoadedFiles. Mode 1
 * unpacks a Pair and forwards it, together with the media period, the event info and an int, to d
 * on the r_2 reached through the controller.
 */
package com.selvaro.localplayer;

import android.util.Pair;

import f2.b1;

import g2.r_2;

import java.util.List;

import u2.b0_2;
import u2.t_2;

/**
 * Runnable for UsbMediaActivity load results and media source event dispatch.
 */
public final class DispatchTask implements Runnable {
    public final int mode; // 0 = UsbMediaActivity result, otherwise media source event
    public final Object target;
    /**
     * In mode 0 this is the item List; in mode 1 it is a Pair whose first is an Integer and whose
     * second is a b0_2.
     */
    public final Object pair;
    public final Object volume;
    public final Object extra;
    public final int index;

    public DispatchTask(UsbMediaActivity activity, int index, List items,
                        String remotePath, String mimeType) {
        this.mode = 0; this.target = activity; this.index = index; this.pair = items;
        this.volume = remotePath; this.extra = mimeType;
    }

    public DispatchTask(b1 controller, Pair sessionPair,
                        t_2 mediaPeriod, s2.g_2 loadEventInfo, int mediaTimeMs) {
        this.mode = 1; this.target = controller; this.pair = sessionPair;
        this.volume = mediaPeriod; this.extra = loadEventInfo;
        // In mode 1 the int carries mediaTimeMs and is passed last to d; in mode 0 it is the
        // activity's index.
        this.index = mediaTimeMs;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                UsbMediaActivity.publishLoadedFiles((UsbMediaActivity) target, index,
                        (List) pair, (String) volume, (String) extra);
                break;
            default:
                // The cast requires the controller's e.j to be an r_2.
                r_2 ofs = (r_2) ((b1) target).e.j;
                Pair sp = (Pair) pair;
                ofs.d((Integer) sp.first, (b0_2) sp.second,
                        (t_2) volume,
                        (s2.g_2) extra,
                        index);
                break;
        }
    }
}
