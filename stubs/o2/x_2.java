// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecUtil (obfuscated o2.x_2): e = names of the platform decoders for a mime type.
package o2;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

public class x_2 {
    public static List<String> e(String mimeType, boolean secure, boolean tunneling) {
        List<String> names = new ArrayList<>();
        // Reads MediaCodecList on each call, while media3's MediaCodecUtil caches its decoder
        // lookups.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mimeType)) continue;
                MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(type);
                if (secure && !caps.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) continue;
                if (tunneling && !caps.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback)) continue;
                names.add(info.getName());
            }
        }
        return names;
    }
}
