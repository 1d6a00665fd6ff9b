package timing;

import android.os.Handler;

import java.util.TimerTask;

import player.ProgressTimer;

/** Timer tick of a ProgressTimer: posts the timer's message code to its handler. */
public final class TickTask extends TimerTask {
    public final int kind;
    public final Object target;

    public TickTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ProgressTimer timer = (ProgressTimer) target;
        Handler handler = timer.handler;
        if (handler != null) handler.sendEmptyMessage(timer.progress);
    }
}
