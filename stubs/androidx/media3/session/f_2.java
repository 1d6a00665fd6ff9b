// Stand-in for a media3 handler-backed Executor lambda (obfuscated androidx.media3.session.f_2): runs tasks on its Handler.
package androidx.media3.session;

import android.os.Handler;

import java.util.concurrent.Executor;

public class f_2 implements Executor {
    public final int kind;
    public final Handler handler;

    public f_2(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
    }
}
