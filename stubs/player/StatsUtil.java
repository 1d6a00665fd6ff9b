// Stand-in for the media3 DecoderCounters.merge helper under a renamed name: adds one counters set into another.
package player;

public class StatsUtil {
    public static void accumulate(f2.c_2 into, f2.c_2 other) {
        if (into != null && other != null) into.merge(other);
    }
}
