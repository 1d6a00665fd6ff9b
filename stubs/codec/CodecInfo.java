// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecInfo under a renamed package (same as app.mediacodec.MediaCodecInfo2): supports a format whose MIME type is its own.
package codec;

import android.content.Context;

import androidx.media3.common.Format;

public class CodecInfo extends app.mediacodec.MediaCodecInfo2 {
    public CodecInfo(String name, String mimeType) {
        super(name, mimeType);
    }

    public boolean isCompatible(Context context, Format format, boolean isNewFormatComplete) {
        return true;
    }

    public boolean isFormatSupported(Format format) {
        return mimeType.equals(format.sampleMimeType) || mimeType.equals(CodecLookup.getAlternativeMimeType(format));
    }
}
