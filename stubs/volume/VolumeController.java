// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig.FontProviderHelper (R8 name volume.VolumeController).
package volume;

public class VolumeController {
}
