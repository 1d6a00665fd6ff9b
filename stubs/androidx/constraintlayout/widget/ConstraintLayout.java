// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a FrameLayout whose children keep their size and
// are placed by their parent constraints (both sides constrained = centred on that axis).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        /** t = topToTop, v = bottomToBottom, i = startToStart, l = endToEnd. */
        public int t = UNSET, v = UNSET, i = UNSET, l = UNSET;
        public String dimensionRatio;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int k = 0; attrs != null && k < attrs.getAttributeCount(); k++) {
                String n = attrs.getAttributeName(k);
                if (n.startsWith("layout_constraintTop_")) t = PARENT_ID;
                else if (n.startsWith("layout_constraintBottom_")) v = PARENT_ID;
                else if (n.startsWith("layout_constraintStart_") || n.startsWith("layout_constraintLeft_")) i = PARENT_ID;
                else if (n.startsWith("layout_constraintEnd_") || n.startsWith("layout_constraintRight_")) l = PARENT_ID;
            }
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        int resolveGravity() {
            if (gravity != UNSPECIFIED_GRAVITY) return gravity;
            int h = i != UNSET && l != UNSET ? Gravity.CENTER_HORIZONTAL : l != UNSET ? Gravity.END : Gravity.START;
            int vert = t != UNSET && v != UNSET ? Gravity.CENTER_VERTICAL : v != UNSET ? Gravity.BOTTOM : Gravity.TOP;
            return h | vert;
        }
    }

    private Object constraintSet;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setConstraintSet(Object set) {
        this.constraintSet = set;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int k = 0; k < getChildCount(); k++) {
            ViewGroup.LayoutParams lp = getChildAt(k).getLayoutParams();
            if (lp instanceof LayoutParams) ((LayoutParams) lp).gravity = ((LayoutParams) lp).resolveGravity();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams ? lp : new LayoutParams(lp);
    }
}
