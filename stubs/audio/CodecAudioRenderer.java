// Stand-in for androidx.media3.exoplayer.audio.MediaCodecAudioRenderer (state the sink listener touches); no decoding.
package audio;

/**
 * Unlike media3's MediaCodecAudioRenderer, this one decodes nothing.
 */
public class CodecAudioRenderer implements player.Renderer {
    public playback.FrameReleaseHelper wakeupListener;
    public playback.FormatHolder eventDispatcher = new playback.FormatHolder(null, null);
    public boolean playbackStarted;
    public boolean ready;
    public boolean audioEnded;
    public Object activityHelper;

    public void flush() {
        playbackStarted = false;
        audioEnded = false;
    }
}
