// Stand-in for VolumeProviderCompat's platform provider before API 30 under a renamed name (owner = the compat holder).
package volume;

import android.media.VolumeProvider;

public class VolumeProviderLegacy extends VolumeProvider {
    public final Object owner;

    public VolumeProviderLegacy(Object owner, int controlType, int maxVolume, int currentVolume) {
        super(controlType, maxVolume, currentVolume);
        this.owner = owner;
    }
}
