// Stand-in for androidx.constraintlayout.widget.Guideline: an invisible vertical line at a percent of its ConstraintLayout's width.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {
    public float percent = -1f;

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int k = 0; attrs != null && k < attrs.getAttributeCount(); k++) {
            if ("layout_constraintGuide_percent".equals(attrs.getAttributeName(k))) percent = attrs.getAttributeFloatValue(k, -1f);
        }
        super.setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
    }

    /**
     * Percent stays on this view; ConstraintLayout keeps it in the layout params.
     */
    public void setGuidelinePercent(float percent) {
        this.percent = percent;
        if (getParent() != null) getParent().requestLayout();
    }
}
