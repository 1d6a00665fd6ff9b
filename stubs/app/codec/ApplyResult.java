// Stand-in for androidx.core.graphics.Insets under a second renamed copy (app.codec.ApplyResult); same as graphics.InsetValues.
package app.codec;

public final class ApplyResult extends graphics.InsetValues {
    public ApplyResult(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
