// Stand-in for the media3 audio track idle watchdog (DefaultAudioSink) under a renamed name: idle time and the handler told after 5 minutes.
package sink;

public class AudioOutput {
    public interface IdleHandler {
        void onIdle();
    }

    public long idleTimeMs;
    public final IdleHandler idleHandler;

    public AudioOutput(IdleHandler idleHandler) {
        this.idleHandler = idleHandler;
    }
}
