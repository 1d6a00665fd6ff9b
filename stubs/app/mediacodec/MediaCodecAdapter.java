// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecAdapter under a renamed package; nothing calls its members.
package app.mediacodec;

public interface MediaCodecAdapter {
}
