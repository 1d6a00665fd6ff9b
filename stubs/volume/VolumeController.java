// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig.FontProviderHelper (R8 name volume.VolumeController; see common.VolumeController).
package volume;

public class VolumeController extends common.VolumeController {
    public VolumeController() {
        super(0);
    }
}
