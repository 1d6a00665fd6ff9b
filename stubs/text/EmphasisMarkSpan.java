// Stand-in for androidx.media3.common.text.TextEmphasisSpan under a renamed name.
package text;

public final class EmphasisMarkSpan {
    public static final String KEY_MARK_SHAPE = "0";
    public static final String KEY_MARK_FILL = "1";
    public static final String KEY_POSITION = "2";

    public final int markShape;
    public final int markFill;
    public final int position;

    public EmphasisMarkSpan(int markShape, int markFill, int position) {
        this.markShape = markShape;
        this.markFill = markFill;
        this.position = position;
    }
}
