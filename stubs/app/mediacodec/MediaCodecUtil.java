// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecUtil under a renamed package: lists the platform decoders for a MIME type.
package app.mediacodec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

public final class MediaCodecUtil {
    private MediaCodecUtil() {}

    /**
     * Queries the platform codec list on every call, with no cache and no sorting, unlike media3's
     * MediaCodecUtil, which caches decoder lists per query.
     */
    public static List<MediaCodecInfo2> getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws DecoderQueryException {
        ArrayList<MediaCodecInfo2> result = new ArrayList<>();
        if (mimeType == null) return result;
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) continue;
                for (String type : info.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(mimeType)) continue;
                    MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(type);
                    if ((!secure || caps.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback))
                            && (!tunneling || caps.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback))) {
                        result.add(new MediaCodecInfo2(info.getName(), mimeType));
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new DecoderQueryException(e);
        }
        return result;
    }
}
