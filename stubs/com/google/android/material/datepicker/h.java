// Stand-in for com.google.android.material.datepicker.h, an R8-merged Runnable: kind 2 = media3 audio EventDispatcher
// positionAdvancing (tells the listener), kind 3 = lrcview's updateTime posted to the lyric view.
package com.google.android.material.datepicker;

public class h implements Runnable {
    public final Object target;
    public final long value;
    public final int kind;

    public h() {
        this(null, 0, 0);
    }

    public h(Object target, long value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3 && target instanceof me.wcy.lrcview.LrcView) ((me.wcy.lrcview.LrcView) target).updateTime(value);
        else if (kind == 2 && target instanceof playback.FormatHolder && ((playback.FormatHolder) target).f instanceof audio.AudioSinkCallbacks)
            ((audio.AudioSinkCallbacks) ((playback.FormatHolder) target).f).onPlaybackStarted(value);
    }
}
