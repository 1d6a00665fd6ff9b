// Stand-in for androidx.media.VolumeProviderCompat under a renamed name: volume changes asked by the system.
package activity;

public abstract class ActivityHelper {
    public void onSetVolumeTo(int volume) {
    }

    public void onAdjustVolume(int direction) {
    }
}
