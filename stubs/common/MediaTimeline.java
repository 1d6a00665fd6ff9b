// Stand-in for androidx.media3.common.Timeline under the name common.MediaTimeline: one window of periods, or empty.
package common;

public class MediaTimeline {
    public static class Period {
        public Object uid;
        public long durationUs = -9223372036854775807L;
        public long positionInWindowUs;
    }

    public static final MediaTimeline EMPTY = new MediaTimeline(new Object[0], new long[0]);

    public final Object[] periodUids;
    public final long[] periodDurationsUs;

    public MediaTimeline(Object[] periodUids, long[] periodDurationsUs) {
        this.periodUids = periodUids;
        this.periodDurationsUs = periodDurationsUs;
    }

    /**
     * Empty means no periods here; media3 Timeline.isEmpty tests the window count instead.
     */
    public boolean isEmpty() {
        return getPeriodCount() == 0;
    }

    public int getPeriodCount() {
        return periodUids.length;
    }

    public Period getPeriodByUid(Object uid, Period period) {
        long position = 0;
        for (int i = 0; i < periodUids.length; i++) {
            if (java.util.Objects.equals(periodUids[i], uid)) {
                period.uid = uid;
                period.durationUs = periodDurationsUs[i];
                period.positionInWindowUs = position;
                return period;
            }
            position += Math.max(0, periodDurationsUs[i]);
        }
        throw new IllegalArgumentException("unknown period " + uid);
    }
}
