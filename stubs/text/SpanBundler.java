// Stand-in for androidx.media3.common.text.CustomSpanBundler under a renamed name: bundleSpan = a span's range, flags, type and parameters.
package text;

import android.os.Bundle;
import android.text.Spanned;

public final class SpanBundler {
    public static final String BUNDLE_KEY = SubtitleCue.KEY_CUSTOM_SPANS;

    private SpanBundler() {}

    public static Bundle bundleSpan(Spanned spanned, Object span, int spanType, Bundle params) {
        Bundle bundle = new Bundle();
        bundle.putInt("0", spanned.getSpanStart(span));
        bundle.putInt("1", spanned.getSpanEnd(span));
        bundle.putInt("2", spanned.getSpanFlags(span));
        bundle.putInt("3", spanType);
        if (params != null) bundle.putBundle("4", params);
        return bundle;
    }
}
