// Stand-in for media3's LoudnessCodecController update listener under a renamed name (the platform listener).
package app.media;

import android.media.LoudnessCodecController;

public interface LoudnessUpdateListener extends LoudnessCodecController.OnLoudnessCodecUpdateListener {
}
