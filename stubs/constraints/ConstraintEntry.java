// Stand-in for ConstraintSet.Constraint (renamed copy constraints.ConstraintEntry): one view's sections and custom
// attributes.
package constraints;

import java.util.HashMap;

public class ConstraintEntry {
    public int viewId = -1;
    public boolean override;
    public final ConstraintSection.Layout layout = new ConstraintSection.Layout();
    public final ConstraintSection motion = new ConstraintSection();
    public final ConstraintSection propertySet = new ConstraintSection();
    public final ConstraintSection transform = new ConstraintSection();
    public final HashMap<String, String> customAttributes = new HashMap<>();
}
