// Stand-in for androidx.constraintlayout.widget.ConstraintSet (renamed copy constraints.ConstraintGroup) as read from
// XML: entries by view id; fromAttributes = fillFromAttributes of a Constraint tag.
package constraints;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class ConstraintGroup {
    public final HashMap<Integer, ConstraintEntry> entries = new HashMap<>();

    public static ConstraintEntry fromAttributes(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry c = new ConstraintEntry();
        c.override = override;
        for (int i = 0; i < attrs.getAttributeCount(); i++)
            if ("id".equals(attrs.getAttributeName(i))) c.viewId = attrs.getAttributeResourceValue(i, -1);
        c.layout.fillFromAttributes(context, attrs);
        return c;
    }
}
