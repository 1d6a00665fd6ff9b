// Stand-in for MediaControllerCompat.TransportControlsApi21 (obfuscated android.support.v4.media.session.m_2):
// a = the platform transport controls.
package android.support.v4.media.session;

import android.media.session.MediaController;

public class m_2 {
    public final MediaController.TransportControls a;

    public m_2(MediaController.TransportControls controls) {
        a = controls;
    }
}
