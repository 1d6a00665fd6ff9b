// Stand-in for androidx.media3.exoplayer.PlaylistTimeline under a renamed package: the child timelines of each source in order.
package player;

import common.MediaTimeline;

/**
 * Concatenates the child period uids and durations and keeps no shuffle order, unlike media3's
 * PlaylistTimeline.
 */
public class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(MediaTimeline[] timelines) {
        super(uids(timelines), durations(timelines));
        this.timelines = timelines;
    }

    private static Object[] uids(MediaTimeline[] ts) {
        java.util.List<Object> l = new java.util.ArrayList<>();
        for (MediaTimeline t : ts) l.addAll(java.util.Arrays.asList(t.periodUids));
        return l.toArray();
    }

    private static long[] durations(MediaTimeline[] ts) {
        int n = 0;
        for (MediaTimeline t : ts) n += t.periodDurationsUs.length;
        long[] d = new long[n];
        int i = 0;
        for (MediaTimeline t : ts) for (long v : t.periodDurationsUs) d[i++] = v;
        return d;
    }
}
