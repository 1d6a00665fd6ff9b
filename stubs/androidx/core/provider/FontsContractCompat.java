// Stand-in for androidx.core.provider.FontsContractCompat: FontInfo = resultCode (0 = ok) and font file uri.
// (The first commit named it fonts.FontInfo; a top-level "fonts" package would hide Robolectric's font files.)
package androidx.core.provider;

import android.net.Uri;

public final class FontsContractCompat {
    public static class FontInfo {
        public final Uri uri;
        public final int resultCode;

        public FontInfo(Uri uri, int resultCode) {
            this.uri = uri;
            this.resultCode = resultCode;
        }
    }
}
