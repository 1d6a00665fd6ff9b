// Stand-in for androidx.media3.exoplayer.source.MediaSourceEventListener under a renamed package; callbacks default to no-op.
package source;

public interface SourceEventListener {
    default void onLoadEvent(int windowIndex, PeriodId mediaPeriodId, Object loadDetails) {}
}
