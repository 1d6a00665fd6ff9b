// Stand-in for androidx.media3.exoplayer.util.EventLogger (obfuscated a3.a_2): logs player state changes and errors.
package a3;

import android.util.Log;

public class a_2 implements x1.l0, g2.b_2 {
    @Override
    public void onPlaybackStateChanged(int state) {
        Log.d("EventLogger", "state [" + state + "]");
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Log.d("EventLogger", "isPlaying [" + isPlaying + "]");
    }

    @Override
    public void onPlayerError(x1.g0_2 error) {
        Log.e("EventLogger", "playerFailed", error);
    }
}
