// Stand-in for androidx.core.provider.FontsContractCompat.FontInfo: resultCode (0 = ok) and font file uri.
package fonts;

import android.net.Uri;

public class FontInfo {
    public final Uri uri;
    public final int resultCode;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
