// Stand-in for media3 AudioCapabilitiesReceiver under a renamed name: update() re-reads the device's audio capabilities.
package sink;

import android.content.Context;
import android.media.AudioManager;

public class ReceiverState {
    public final Context context;
    public boolean hdmiOrBluetooth;

    public ReceiverState(Context context) {
        this.context = context;
    }

    public void update() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        hdmiOrBluetooth = am != null && am.getDevices(AudioManager.GET_DEVICES_OUTPUTS).length > 1;
    }
}
