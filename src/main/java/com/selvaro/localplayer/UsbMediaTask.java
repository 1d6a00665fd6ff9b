/*
 * Runs one deferred UsbMediaActivity action chosen by kind.
 */
package com.selvaro.localplayer;

/**
 * Runnable for deferred UsbMediaActivity callbacks.
 */
public final class UsbMediaTask implements Runnable {
    public final int kind;
    public final UsbMediaActivity activity;

    public UsbMediaTask(UsbMediaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // 0 opens the SAF guide; any other value handles a touch long-press timeout.
        switch (kind) {
            case 0: UsbMediaActivity.openSafGuide(activity); break;
            default: UsbMediaActivity.onTouchLongPressTimeout(activity); break;
        }
    }
}
