// Stand-in for androidx.dynamicanimation's duration-scale listener under a renamed name.
package spring;

import android.animation.ValueAnimator;

public interface ScaleChangeListener extends ValueAnimator.DurationScaleChangeListener {
}
