// Stand-in for androidx.media3.common.TrackGroup: type and formats of one group.
package androidx.media3.common;

public class TrackGroup {
    public final int type;
    public final int c;
    public final Object[] formats;

    public TrackGroup(int type, Object... formats) {
        this.type = type;
        this.c = type;
        this.formats = formats;
    }
}
