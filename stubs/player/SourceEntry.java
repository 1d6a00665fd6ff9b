// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl.MediaSourceHolderSnapshot under a renamed name: uid and current timeline.
package player;

public class SourceEntry {
    public final Object uid;
    public common.MediaTimeline timeline;

    public SourceEntry(Object uid, common.MediaTimeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
