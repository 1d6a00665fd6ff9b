// Stand-in for androidx.media3.exoplayer.source.MediaLoadData under a renamed package.
package loading;

public class LoadDetails {
    public final int dataType;
    public final int trackType;
    public final Object trackFormat;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public LoadDetails(int dataType, int trackType, Object trackFormat, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
