// Stand-in for ConstraintSet's Layout/Motion/PropertySet/Transform sections: the raw attribute values by name.
package constraints;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class ConstraintSection {
    public final HashMap<String, String> values = new HashMap<>();

    /**
     * Keeps raw strings by name; the library parses typed values.
     */
    public void fillFromAttributes(Context context, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
    }

    public static class Layout extends ConstraintSection {
        public boolean isGuideline;
        public int helperType = -1;
    }
}
