// Stand-in for androidx.media3.common.MediaItem.DrmConfiguration.Builder (obfuscated u4.b_2): d = scheme, e = licenseUri.
package u4;

import android.net.Uri;

import java.util.UUID;

public class b_2 {
    public UUID d;
    public Uri e;
}
