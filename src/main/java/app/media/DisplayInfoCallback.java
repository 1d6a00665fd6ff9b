package app.media;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/**
 * On API 31+ tells the network-type notifier whether LTE is really 5G NSA (type 10) or plain 4G (type 5).
 */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final StateNotifier notifier;

    public DisplayInfoCallback(StateNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int type = info.getOverrideNetworkType();
        notifier.updateNetworkType(type == 3 || type == 4 || type == 5 ? 10 : 5);
    }
}
