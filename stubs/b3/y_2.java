// Stand-in for androidx.media3.exoplayer.video.VideoFrameMetadataListener (obfuscated b3.y_2): h = onVideoFrameAboutToBeRendered.
package b3;

public interface y_2 {
    void h(long presentationTimeUs, long releaseTimeNs, androidx.media3.common.b_2 format, android.media.MediaFormat mediaFormat);
}
