/*
 * Reacts to focus changes on volume cards according to kind. Kind 0 expects a VolumeCardView and
 * passes gained focus to its volume bar, where KeyHandler listens. Any other kind expects a
 * VolumeItem and only logs.
 */
package volume;

import android.view.View;

import app.audio.Logger2;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0 -> {
                VolumeCardView cardView = (VolumeCardView) target;
                Logger2 log = VolumeCardPresenter.log;
                log.debug("CardView focus changed: " + hasFocus);
                // When focus is lost, or the card has no bar, focus stays where it is.
                if (hasFocus && cardView.getVolumeBar() != null) {
                    cardView.getVolumeBar().requestFocus();
                    log.debug("Requested focus for volume bar");
                }
            }
            default -> {
                VolumeItem item = (VolumeItem) target;
                VolumeCardPresenter.log.debug("VolumeBar focus changed for " + item.title
                        + ": " + hasFocus);
            }
        }
    }
}
