/*
 * Exposes a FocusRingDrawable's x field as a named float property. Each write invalidates the
 * drawable so that a changed position gets redrawn.
 */
package focus;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

public  final class FocusRingXProperty extends FloatProperty {
    @Override
    public  Object get(Object drawable) {
        return ((FocusRingDrawable) drawable).x;
    }

    @Override
    public  void setValue(Object drawable, float x) {
        ((FocusRingDrawable) drawable).x = x;
        ((FocusRingDrawable) drawable).invalidateSelf();
    }

    public FocusRingXProperty(String name) {
        super(name);
    }
}
