package control;

import com.selvaro.MainActivity;

import volume.VolumeGridFragment;
import volume.VolumeItem;

/** Applies a volume row's value to its Snapcast client through the main screen's control client. */
public class VolumeController {
    public final int kind;

    public VolumeController(int kind) {
        this.kind = kind;
    }

    public void applyVolume(VolumeItem item, int volume) {
        MainActivity activity = VolumeGridFragment.mainActivity;
        if (activity != null && activity.controlClient != null) activity.controlClient.setVolume(item.track, volume);
    }
}
