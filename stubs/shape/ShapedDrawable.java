// Stand-in for com.google.android.material.shape.MaterialShapeDrawable under a renamed name: a color drawable whose
// state carries the elevation; refreshElevation redraws it.
package shape;

import android.graphics.drawable.ColorDrawable;

public class ShapedDrawable extends ColorDrawable {
    public final DrawableState state = new DrawableState();

    public void refreshElevation() {
        invalidateSelf();
    }
}
