// Stand-in for androidx.media3.common.MediaItem.DrmConfiguration (obfuscated x1.r_2): a = scheme, b = licenseUri.
package x1;

import android.net.Uri;

import java.util.UUID;

public class r_2 {
    public final UUID a;
    public final Uri b;

    public r_2(u4.b_2 builder) {
        this.a = builder.d;
        this.b = builder.e;
    }
}
