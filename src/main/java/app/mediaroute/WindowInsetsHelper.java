/*
 * Static helpers that each forward one call: they create window-inset animation objects, set
 * insets on a WindowInsets.Builder, or add a feature string to a MediaRoute2Info.Builder, with no
 * shared state.
 */
package app.mediaroute;

import android.graphics.Insets;
import android.media.MediaRoute2Info;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

    // Intentionally does nothing.
    public static void noOp() {
    }

    /**
     * The first argument becomes the lower bound and the second the upper bound, following the
     * platform constructor's order.
     */
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    /**
     * The duration is in milliseconds, and typeMask is a bitmask of inset types.
     */
    public static WindowInsetsAnimation createInsetsAnimation(
            int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void addRemoteAudioFeature(MediaRoute2Info.Builder builder) {
        builder.addFeature("android.media.route.feature.REMOTE_AUDIO_PLAYBACK");
    }

    /**
     * When typeMask combines several inset types, the same insets are set for each of them.
     */
    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void addRemoteDynamicGroupFeature(MediaRoute2Info.Builder builder) {
        builder.addFeature("android.media.route.feature.REMOTE_DYNAMIC_GROUP_ROUTE");
    }

}
