// Stand-in for androidx.media3.exoplayer.audio.AudioCapabilities under a renamed name: encodings and channel count from the HDMI plug intent.
package capabilities;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

public class NetworkState {
    public final int[] encodings;
    public final int maxChannelCount;

    public NetworkState(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * Only the plug intent is read; media3's getCapabilities also consults global settings and the
     * routed device.
     */
    public static NetworkState fromIntent(Context context, Intent intent, Object attributes, Object routedDevice, List devices) {
        if (intent != null && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1) {
            int[] enc = intent.getIntArrayExtra("android.media.extra.ENCODINGS");
            return new NetworkState(enc == null ? new int[] {2} : enc, intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8));
        }
        return new NetworkState(new int[] {2}, 2);
    }

    @Override
    public String toString() {
        return "AudioCapabilities[maxChannelCount=" + maxChannelCount + ", supportedEncodings=" + Arrays.toString(encodings) + "]";
    }
}
