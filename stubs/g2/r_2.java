// Stand-in for androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector (obfuscated g2.r_2): a = addListener
// (a Player.Listener joins the player's listeners; an AnalyticsListener is kept), m = event time for a period,
// q = send an event to the analytics listeners, j.f = the period being read.
package g2;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public class r_2 {
    public static class Queue {
        public Object f;
    }

    public final f2.e0_2 player;
    public final CopyOnWriteArrayList<b_2> listeners = new CopyOnWriteArrayList<>();
    public final Queue j = new Queue();

    public r_2(f2.e0_2 player) {
        this.player = player;
    }

    public void a(Object listener) {
        if (listener instanceof x1.l0) player.r0((x1.l0) listener);
        if (listener instanceof b_2) listeners.add((b_2) listener);
    }

    public a_2 m(u2.b0_2 mediaPeriodId) {
        return new a_2(SystemClock.elapsedRealtime(), mediaPeriodId);
    }

    public void d(Integer windowIndex, u2.b0_2 mediaPeriodId, u2.t_2 loadEventInfo, s2.g_2 mediaLoadData, int kind) {
        for (b_2 l : listeners) l.t(loadEventInfo);
    }

    public void q(a_2 eventTime, int eventFlag, Object event) {
        if (!(event instanceof app.media.s_2)) return;
        for (b_2 l : listeners) ((app.media.s_2) event).invoke(l);
    }
}
