// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecSelector under a renamed name: findDecoders = getDecoderInfos.
package app.mediacodec;

import java.util.List;

public interface ServiceProvider {
    List findDecoders(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder);
}
