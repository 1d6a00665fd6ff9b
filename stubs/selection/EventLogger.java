// Stand-in for androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection.Factory under a renamed name:
// one fixed selection per definition, no exclusions.
package selection;

import trackselection.SelectionDefinition;
import trackselection.TrackSelectionHandle;

public class EventLogger implements trackselection.TrackSelectionFactory {
    /**
     * Unlike media3's factory, this stub ignores the bandwidth meter, period id and timeline, and
     * builds no adaptive selection for multi-track definitions.
     */
    @Override
    public TrackSelectionHandle[] createTrackSelections(SelectionDefinition[] definitions, bandwidth.BandwidthEstimator bandwidthMeter,
            source.PeriodId mediaPeriodId, media.Timeline timeline) {
        TrackSelectionHandle[] out = new TrackSelectionHandle[definitions.length];
        for (int i = 0; i < definitions.length; i++) {
            SelectionDefinition d = definitions[i];
            if (d == null || d.tracks.length == 0) continue;
            final int length = d.tracks.length;
            out[i] = new TrackSelectionHandle() {
                @Override
                public int length() {
                    return length;
                }

                @Override
                public boolean isTrackExcluded(int index, long nowMs) {
                    // Always false here, whereas a media3 selection reports true for a track that
                    // is still excluded.
                    return false;
                }
            };
        }
        return out;
    }
}
