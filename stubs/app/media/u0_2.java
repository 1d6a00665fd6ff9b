// Stand-in for androidx.media3.common.util.TimedValueQueue (obfuscated app.media.u0_2): a = add, g = pollFloor,
// f = pollFirst, i = size, b = clear.
package app.media;

import java.util.ArrayDeque;

public class u0_2 {
    private final ArrayDeque<long[]> times = new ArrayDeque<>();
    private final ArrayDeque<Object> values = new ArrayDeque<>();

    public synchronized void a(long timestamp, Object value) {
        if (!times.isEmpty() && timestamp <= times.peekLast()[0]) b();
        times.addLast(new long[]{timestamp});
        values.addLast(value);
    }

    /** Drops values up to timestamp and returns the last one dropped, or null. */
    public synchronized Object g(long timestamp) {
        Object result = null;
        while (!times.isEmpty() && times.peekFirst()[0] <= timestamp) {
            times.pollFirst();
            result = values.pollFirst();
        }
        return result;
    }

    public synchronized Object f() {
        times.pollFirst();
        return values.pollFirst();
    }

    public synchronized int i() {
        return values.size();
    }

    public synchronized void b() {
        times.clear();
        values.clear();
    }
}
