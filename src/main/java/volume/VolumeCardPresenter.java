package volume;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import control.VolumeController;

import net.basicgo.unicast.R;

/**
 * TV-optimized volume control card presenter for Leanback interface.
 */
public final class VolumeCardPresenter extends Presenter {

    // TV-specific debug logging
    public static final Logger2 log = DlnaUtils.getDefaultRenderer();

    /**
     * May stay null. KeyHandler then ignores keys.
     */
    public VolumeController controller;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        VolumeCardView cardView = new VolumeCardView(parent.getContext());

        // Inflate the volume control layout
        LayoutInflater inflater = LayoutInflater.from(cardView.getContext());
        // The layout is attached into the card itself, so findViewById below searches it.
        inflater.inflate(R.layout.volume_control_card, cardView, true);

        // Find views
        cardView.volumeBar = cardView.findViewById(R.id.volume_progress);

        // Enable focus for D-pad navigation using proper focus mechanisms
        cardView.setFocusable(true);
        // Touch-mode focusability keeps the card focusable after touch input too.
        cardView.setFocusableInTouchMode(true);

        // Set card view to receive focus for key events
        cardView.setOnFocusChangeListener(new FocusChangeListener(0, cardView));

        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        VolumeItem volume = (VolumeItem) item;
        VolumeCardView cardView = (VolumeCardView) viewHolder.view;

        // Set tag for key handling
        cardView.setTag(volume);

        // Restore the card focus listener, which is cleared on unbind
        cardView.setOnFocusChangeListener(new FocusChangeListener(0, cardView));

        // Set up volume progress bar
        if (cardView.volumeBar != null) {
            // The volume range is 0..100, as KeyHandler assumes.
            cardView.volumeBar.setMax(100);
            cardView.volumeBar.setProgress(volume.volume);
        }

        // Set up D-pad key handling on the volume bar (inner content)
        if (cardView.getVolumeBar() != null) {
            View volumeBarView = cardView.getVolumeBar();
            volumeBarView.setFocusable(true);
            volumeBarView.setFocusableInTouchMode(true);
            volumeBarView.setClickable(true);

            // Listeners are replaced on every bind so they refer to the newly bound item.
            volumeBarView.setOnFocusChangeListener(
                new FocusChangeListener(1, volume));

            volumeBarView.setOnKeyListener(
                new KeyHandler(this, volume, cardView));
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Listeners are cleared so that a recycled card holds no references to the old item or
        // presenter.
        View view = viewHolder.view;
        if (view instanceof VolumeCardView) {
            VolumeCardView cardView = (VolumeCardView) view;
            if (cardView.getVolumeBar() != null) {
                // Clear key handler
                cardView.getVolumeBar().setOnKeyListener(null);
                cardView.getVolumeBar().setOnFocusChangeListener(null);
            }
            // Clear focus change listener
            cardView.setOnFocusChangeListener(null);
        }
    }
}
