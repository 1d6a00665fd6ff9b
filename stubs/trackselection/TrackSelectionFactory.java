// Stand-in for androidx.media3.exoplayer.trackselection.ExoTrackSelection.Factory under a renamed name.
package trackselection;

public interface TrackSelectionFactory {
    TrackSelectionHandle[] createTrackSelections(SelectionDefinition[] definitions, bandwidth.BandwidthEstimator bandwidthMeter,
            source.PeriodId mediaPeriodId, media.Timeline timeline);
}
