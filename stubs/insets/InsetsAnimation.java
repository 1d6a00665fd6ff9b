// Stand-in for androidx.core.view.WindowInsetsAnimationCompat (renamed copy insets.InsetsAnimation).
package insets;

import android.view.animation.Interpolator;

public class InsetsAnimation {
    public final int typeMask;
    public final Interpolator interpolator;
    public final long duration;
    /**
     * A plain field with no interpolated value, unlike the library's getInterpolatedFraction.
     */
    public float fraction;

    public InsetsAnimation(int typeMask, Interpolator interpolator, long duration) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.duration = duration;
    }
}
