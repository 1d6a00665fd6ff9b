// Stand-in for androidx.media3.common.text.VoiceSpan under a renamed name: speakerName = name.
package text;

public final class SpeakerSpan {
    public static final String KEY_NAME = "0";

    public final String speakerName;

    public SpeakerSpan(String speakerName) {
        this.speakerName = speakerName;
    }
}
