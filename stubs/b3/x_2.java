// Stand-in for androidx.media3.exoplayer.video.VideoDecoderOutputBufferRenderer (obfuscated b3.x_2).
package b3;

public interface x_2 {
    void setOutputBuffer(Object outputBuffer);
}
