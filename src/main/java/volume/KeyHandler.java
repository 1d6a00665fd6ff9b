/*
 * Turns D-pad presses on a volume bar into volume steps of one within 0..100. Each new value goes
 * to the presenter's controller, then the bar, then the item. Only key-down events act. The item
 * comes from the card view's tag set at bind time, while the item field only names the log line.
 */
package volume;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import app.audio.Logger2;

public final class KeyHandler implements View.OnKeyListener {
    public final VolumeCardPresenter presenter;
    public final VolumeItem item;
    public final VolumeCardView cardView;

    public KeyHandler(VolumeCardPresenter presenter,
               VolumeItem item, VolumeCardView cardView) {
        super();
        this.presenter = presenter;
        this.item = item;
        this.cardView = cardView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        Logger2 log = VolumeCardPresenter.log;
        log.debug("onKey received for " + item.title + ": "
                + keyCode + ", action: " + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            ProgressBar volumeBar = (ProgressBar) v;
            VolumeItem currentItem = (VolumeItem) cardView.getTag();
            // With no tagged item or no controller, nothing is handled and the method returns
            // false.
            if (currentItem != null && presenter.controller != null) {
                int currentVolume = currentItem.volume;
                log.debug("Processing key for " + currentItem.title
                        + ", current volume: " + currentVolume);

                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // At 0 the block ends without returning, so false comes back and the key
                        // is not consumed. From 37, one press gives 36.
                        if (currentVolume > 0) {
                            int newVolume = currentVolume - 1;
                            // The controller is called first, then the bar, then the model, so the
                            // stored volume changes only after applyVolume returns.
                            presenter.controller.applyVolume(currentItem, newVolume);
                            volumeBar.setProgress(newVolume);
                            currentItem.volume = newVolume;
                            log.debug("Volume decreased to " + newVolume);
                            return true;
                        }
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (currentVolume < 100) {
                            int newVolume = currentVolume + 1;
                            presenter.controller.applyVolume(currentItem, newVolume);
                            volumeBar.setProgress(newVolume);
                            currentItem.volume = newVolume;
                            log.debug("Volume increased to " + newVolume);
                            return true;
                        }
                    }
                    // Enter and center are consumed without changing the volume.
                    case KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        log.debug("Enter/Center key pressed");
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
