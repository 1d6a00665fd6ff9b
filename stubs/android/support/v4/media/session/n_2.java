// Stand-in for MediaControllerCompat.TransportControlsApi29 (obfuscated android.support.v4.media.session.n_2).
package android.support.v4.media.session;

import android.media.session.MediaController;

public class n_2 extends m_2 {
    public n_2(MediaController.TransportControls controls) {
        super(controls);
    }
}
