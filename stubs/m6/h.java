// Stand-in for datatransport Uploader (obfuscated m6.h): a = context, c = event store, d = work scheduler, f = guard;
// a(context, attempt) = logAndUpdateState (nothing is stored here, so nothing is sent).
package m6;

import android.content.Context;

public class h {
    public interface WorkScheduler {
        /** schedule */
        void y(f6.i transportContext, int attemptNumber, boolean force);
    }

    public final Context a;
    public final n6.d_2 c;
    public final WorkScheduler d;
    public final o6.c_2 f;

    public h(Context a, n6.d_2 c, WorkScheduler d, o6.c_2 f) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.f = f;
    }

    public void a(f6.i transportContext, int attemptNumber) {
    }
}
