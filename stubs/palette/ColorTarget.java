// Stand-in for androidx.palette.graphics.Target under a renamed name: saturation and lightness targets
// (min, ideal, max) and the weights of saturation, lightness and population.
package palette;

public class ColorTarget {
    public final float[] saturationTargets, lightnessTargets, weights = {0.24f, 0.52f, 0.24f};

    ColorTarget(float s0, float s1, float s2, float l0, float l1, float l2) {
        saturationTargets = new float[]{s0, s1, s2};
        lightnessTargets = new float[]{l0, l1, l2};
    }

    public static final ColorTarget lightVibrant = new ColorTarget(0.35f, 1f, 1f, 0.55f, 0.74f, 1f);
    public static final ColorTarget vibrant = new ColorTarget(0.35f, 1f, 1f, 0.3f, 0.5f, 0.7f);
    public static final ColorTarget darkVibrant = new ColorTarget(0.35f, 1f, 1f, 0f, 0.26f, 0.45f);
    public static final ColorTarget lightMuted = new ColorTarget(0f, 0.3f, 0.4f, 0.55f, 0.74f, 1f);
    public static final ColorTarget muted = new ColorTarget(0f, 0.3f, 0.4f, 0.3f, 0.5f, 0.7f);
    public static final ColorTarget darkMuted = new ColorTarget(0f, 0.3f, 0.4f, 0f, 0.26f, 0.45f);
}
