// Stand-in for OkHttp 5's RealRoutePlanner (obfuscated copy dd.r_2): k = the call (D = canceled), p = deferred plans,
// b() = plan(), a(failed) = hasNext(failedConnection).
package dd;

import java.util.ArrayDeque;

public class r_2 {
    /** The call being connected; D is set once it is canceled. */
    public static final class Call {
        public volatile boolean D;
    }

    public final Call k = new Call();
    public final ArrayDeque<u_2> p = new ArrayDeque<>();

    public u_2 b() throws java.io.IOException {
        u_2 plan = p.pollFirst();
        if (plan == null) {
            throw new java.io.IOException("exhausted all routes");
        }
        return plan;
    }

    public boolean a(p_2 failedConnection) {
        return !p.isEmpty();
    }
}
