// Stand-in for an R8-merged class (common.VolumeController): emoji2 FontRequestEmojiCompatConfig.FontProviderHelper
// (getSignatures) and a recyclerview DiffUtil.ItemCallback (kind 13; nothing calls it here).
package common;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class VolumeController {
    public final int kind;

    public VolumeController(int kind) {
        this.kind = kind;
    }

    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
