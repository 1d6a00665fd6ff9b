// Stand-in for androidx.media3.exoplayer.source.MediaPeriod.Callback (onPrepared) under a renamed name.
package source;

public interface PreparationCallback {
    void onPrepared(period.MergingPeriod period);
}
