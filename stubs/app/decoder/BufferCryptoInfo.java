// Stand-in for androidx.media3.decoder.CryptoInfo (copy named app.decoder.BufferCryptoInfo): platformInfo = the framework CryptoInfo.
package app.decoder;

import android.media.MediaCodec;

public class BufferCryptoInfo {
    public final MediaCodec.CryptoInfo platformInfo = new MediaCodec.CryptoInfo();
}
