/*
 * A Runnable whose run picks one action by the kind fixed at construction.
 */
package com.selvaro.localplayer.thumbnail;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;

/**
 * 按 kind 分派执行对应动作的 Runnable。
 */
public final class ThumbnailMaintenanceTask implements Runnable {
    public final int kind;

    public ThumbnailMaintenanceTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 0 calls MediaThumbCache.trimNow, kind 2 does nothing, and any value outside 0 to 3
        // takes the default branch.
        switch (kind) {
            case 0: MediaThumbCache.trimNow(); break;
            case 1: { int ignored = AlarmManagerSchedulerBroadcastReceiver.a; break; }
            case 2: idle(); break;
            case 3: EglBase10Impl.EglConnection.a(); break;
            default: EglBase14Impl.EglConnection.b(); break;
        }
    }

    private void idle() {}
}
