// Stand-in for androidx.media3.common.Timeline under the name media.Timeline.
package media;

public class Timeline extends common.MediaTimeline {
    public Timeline(Object[] periodUids, long[] periodDurationsUs) {
        super(periodUids, periodDurationsUs);
    }
}
