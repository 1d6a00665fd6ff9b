// Stand-in for androidx.constraintlayout.widget.ConstraintSet (renamed copy constraint.ConstraintSet): clones the
// children's visibility, guideline percents and dimension ratios, and applies them back.
package constraint;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ConstraintSet {
    public static final class PropertySet {
        public int visibility = View.VISIBLE;
    }

    public static final class Constraint {
        public final PropertySet propertySet = new PropertySet();
        public float guidePercent = -1f;
        public String dimensionRatio;
    }

    private final SparseArray<Constraint> constraints = new SparseArray<>();

    /**
     * Copies only visibility, dimension ratio and guideline percent; the library copies all layout
     * values.
     */
    public void clone(ConstraintLayout layout) {
        constraints.clear();
        for (int k = 0; k < layout.getChildCount(); k++) {
            View child = layout.getChildAt(k);
            // Children without an id are skipped here, whereas the library throws unless forced
            // ids are turned off.
            if (child.getId() == View.NO_ID) continue;
            Constraint c = getConstraint(child.getId());
            c.propertySet.visibility = child.getVisibility();
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ConstraintLayout.LayoutParams) c.dimensionRatio = ((ConstraintLayout.LayoutParams) lp).dimensionRatio;
            if (child instanceof Guideline) c.guidePercent = ((Guideline) child).percent;
        }
    }

    public Constraint getConstraint(int id) {
        Constraint c = constraints.get(id);
        if (c == null) {
            c = new Constraint();
            constraints.put(id, c);
        }
        return c;
    }

    public void setGuidelinePercent(int id, float percent) {
        getConstraint(id).guidePercent = percent;
    }

    public void setDimensionRatio(int id, String ratio) {
        getConstraint(id).dimensionRatio = ratio;
    }

    public void applyTo(ConstraintLayout layout) {
        for (int k = 0; k < layout.getChildCount(); k++) {
            View child = layout.getChildAt(k);
            Constraint c = constraints.get(child.getId());
            if (c == null) continue;
            child.setVisibility(c.propertySet.visibility);
            if (child instanceof Guideline && c.guidePercent >= 0) ((Guideline) child).setGuidelinePercent(c.guidePercent);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ConstraintLayout.LayoutParams) ((ConstraintLayout.LayoutParams) lp).dimensionRatio = c.dimensionRatio;
        }
        // The library passes null here, not this set.
        layout.setConstraintSet(this);
        layout.requestLayout();
    }
}
