// Stand-in for androidx.palette.graphics.Palette.Swatch under a renamed name: color, pixel count and HSL.
package palette;

import android.graphics.Color;

public class ColorSwatch {
    public final int rgb;
    public final int population;

    public ColorSwatch(int rgb, int population) {
        this.rgb = rgb;
        this.population = population;
    }

    /**
     * Builds a new array per call, whereas androidx's Swatch reuses one cached array.
     */
    public float[] getHsl() {
        float r = Color.red(rgb) / 255f, g = Color.green(rgb) / 255f, b = Color.blue(rgb) / 255f;
        float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b)), d = max - min, l = (max + min) / 2f;
        float h = 0, s = 0;
        if (d != 0) {
            h = max == r ? ((g - b) / d) % 6 : max == g ? (b - r) / d + 2 : (r - g) / d + 4;
            s = d / (1 - Math.abs(2 * l - 1));
        }
        h = (h * 60 + 360) % 360;
        return new float[]{h, s, l};
    }
}
