// Stand-in for androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector (obfuscated g2.r_2): a = addListener
// (a Player.Listener joins the player's listeners; an AnalyticsListener is kept).
package g2;

import java.util.concurrent.CopyOnWriteArrayList;

public class r_2 {
    public final f2.e0_2 player;
    public final CopyOnWriteArrayList<b_2> listeners = new CopyOnWriteArrayList<>();

    public r_2(f2.e0_2 player) {
        this.player = player;
    }

    public void a(Object listener) {
        if (listener instanceof x1.l0) player.r0((x1.l0) listener);
        if (listener instanceof b_2) listeners.add((b_2) listener);
    }
}
