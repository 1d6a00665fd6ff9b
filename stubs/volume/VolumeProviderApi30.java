// Stand-in for VolumeProviderCompat's API 30 platform provider under a renamed name (owner = the compat holder).
package volume;

import android.media.VolumeProvider;

public class VolumeProviderApi30 extends VolumeProvider {
    public final Object owner;

    public VolumeProviderApi30(Object owner, int controlType, int maxVolume, int currentVolume, String controlId) {
        super(controlType, maxVolume, currentVolume, controlId);
        this.owner = owner;
    }
}
