// Stand-in for androidx.media3.common.audio.AudioManagerCompat under a renamed package.
package audio;

import android.content.Context;
import android.media.AudioManager;

public class AudioManagerCompat {
    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
