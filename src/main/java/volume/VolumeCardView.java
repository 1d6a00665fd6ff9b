package volume;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.leanback.widget.e_2;

/**
 * Custom CardView for volume control items with volume bar reference.
 */
public final class VolumeCardView extends e_2 {
    /**
     * Set by VolumeCardPresenter after inflation. It is null until then, or if the layout lacks
     * the progress view.
     */
    public ProgressBar volumeBar;

    public VolumeCardView(Context context) {
        super(context);
    }

    public ProgressBar getVolumeBar() {
        return volumeBar;
    }
}
