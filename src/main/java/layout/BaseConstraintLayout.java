/*
 * Abstract ConstraintLayout base for LayoutController views; its constructor passes a null context
 * and null attributes up.
 */
package layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import widget.LayoutController;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutController {

    public final static int DEFAULT_STATE = 0;

    protected BaseConstraintLayout() {
        super(null, null);
    }
}
