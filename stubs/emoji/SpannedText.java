// Stand-in for androidx.emoji2.text.UnprecomputeTextOnModificationSpannable: wraps a Spannable.
package emoji;

import android.text.Spannable;

public class SpannedText {
    public final Spannable text;

    public SpannedText(Spannable text) {
        this.text = text;
    }

    /**
     * Writes straight through, skipping androidx's precomputed-text copy.
     */
    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }
}
