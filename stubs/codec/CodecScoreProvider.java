// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecUtil.ScoreProvider under a renamed package.
package codec;

public interface CodecScoreProvider {
    int getScore(Object codecInfo);
}
