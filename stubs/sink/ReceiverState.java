// Stand-in for media3 AudioCapabilitiesReceiver under a renamed name: update() re-reads the device's audio capabilities.
package sink;

import android.content.Context;
import android.media.AudioManager;

public class ReceiverState {
    public final Context context;
    public boolean hdmiOrBluetooth;
    public Object attributes;
    public Object routedDevice;
    public capabilities.NetworkState capabilities;

    public ReceiverState(Context context) {
        this.context = context;
    }

    /**
     * Only checks for more than one output device, rather than reading encodings and channel
     * counts as media3 does.
     */
    public void update() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        hdmiOrBluetooth = am != null && am.getDevices(AudioManager.GET_DEVICES_OUTPUTS).length > 1;
    }

    public java.util.List deviceList() {
        java.util.ArrayList list = new java.util.ArrayList();
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) java.util.Collections.addAll(list, am.getDevices(AudioManager.GET_DEVICES_OUTPUTS));
        return list;
    }

    public void update(capabilities.NetworkState state) {
        capabilities = state;
    }
}
