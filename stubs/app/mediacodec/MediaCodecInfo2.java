// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecInfo under a renamed name: name = codec name, mimeType = the type it was found for.
package app.mediacodec;

public class MediaCodecInfo2 {
    public final String name;
    public final String mimeType;

    public MediaCodecInfo2(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return name;
    }
}
