// Stand-in for androidx.media3.common.Player.Events (obfuscated x1.k0_2): the set of event ids in one onEvents call.
package x1;

public class k0_2 extends app.media.player.PlayerEvents {
    public k0_2(int... events) {
        super(events);
    }

    /** contains(event) */
    public boolean a(int event) {
        return contains(event);
    }
}
