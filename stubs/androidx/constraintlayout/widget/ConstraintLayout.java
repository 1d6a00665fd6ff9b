// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a FrameLayout whose children keep their size and
// are placed by their parent constraints (both sides constrained = centred on that axis); a 0dp child spans between its
// horizontal anchors (parent or a sibling, e.g. a Guideline) and its vertical parent constraints.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        /** t = topToTop, v = bottomToBottom, i = startToStart, l = endToEnd. */
        public int t = UNSET, v = UNSET, i = UNSET, l = UNSET;
        public String dimensionRatio;
        /** Sibling anchors of start and end (id, and whether the anchor's end side is meant), View.NO_ID when none. */
        int startId = -1, endId = -1;
        boolean startToEnd, endToEnd;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int k = 0; attrs != null && k < attrs.getAttributeCount(); k++) {
                String n = attrs.getAttributeName(k);
                int ref = attrs.getAttributeResourceValue(k, 0);
                if (ref != 0 && n.startsWith("layout_constraintStart_")) {
                    startId = ref;
                    startToEnd = n.endsWith("toEndOf");
                    continue;
                }
                if (ref != 0 && n.startsWith("layout_constraintEnd_")) {
                    endId = ref;
                    endToEnd = n.endsWith("toEndOf");
                    continue;
                }
                // Any top, bottom or side constraint counts as a parent constraint here, whichever
                // view it names; the library honours sibling targets too.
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
            // Bias is ignored: two opposite constraints always centre, which matches the library
            // only at its default bias of 0.5.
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

    /**
     * The set is only stored and never applied, unlike the library, which applies it on the next
     * layout.
     */
    public void setConstraintSet(Object set) {
        this.constraintSet = set;
    }

    private int anchor(int id, boolean endSide, int width, int parentSide) {
        if (id == -1) return parentSide;
        View v = findViewById(id);
        if (v instanceof Guideline) return Math.round(((Guideline) v).percent * width);
        return v == null ? parentSide : endSide ? v.getRight() : v.getLeft();
    }

    /** Horizontal span {start, end} of a 0dp child between its anchors, or null. */
    private int[] span(View child, int width) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (!(p instanceof LayoutParams) || p.width != 0) return null;
        LayoutParams lp = (LayoutParams) p;
        if (lp.startId == -1 && lp.endId == -1 && (lp.i == UNSET || lp.l == UNSET)) return null;
        int s = anchor(lp.startId, lp.startToEnd, width, 0), e = anchor(lp.endId, lp.endToEnd, width, width);
        return new int[] {s, Math.max(s, e)};
    }

    private static final int UNSET = LayoutParams.UNSET;

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            int[] s = span(child, w);
            if (s == null || child.getVisibility() == GONE) continue;
            // Here a 0dp height takes the whole parent height, not the span between its top and
            // bottom targets as in the library.
            int ch = child.getLayoutParams().height == 0 ? h : child.getMeasuredHeight();
            child.measure(MeasureSpec.makeMeasureSpec(s[1] - s[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int k = 0; k < getChildCount(); k++) {
            ViewGroup.LayoutParams lp = getChildAt(k).getLayoutParams();
            if (lp instanceof LayoutParams) ((LayoutParams) lp).gravity = ((LayoutParams) lp).resolveGravity();
        }
        super.onLayout(changed, left, top, right, bottom);
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            int[] s = span(child, right - left);
            if (s != null) child.layout(s[0], child.getTop(), s[0] + child.getMeasuredWidth(), child.getTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // Defaults to match_parent here; the library's default layout params wrap content.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams ? lp : new LayoutParams(lp);
    }
}
