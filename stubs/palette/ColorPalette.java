// Stand-in for androidx.palette's ColorCutQuantizer and Palette under one renamed name. The quantizer form buckets
// pixels by their top 5 bits per channel and keeps the most common colors as entries; the palette form holds the
// targets, swatches, the chosen swatch per target (entries), the used colors and the dominant swatch.
package palette;

import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class ColorPalette {
    public static final SwatchFilter defaultFilter = (rgb, hsl) -> hsl[2] > 0.05f && hsl[2] < 0.95f;
    public Object entries;
    public Object swatches;
    public Object usedColors;
    public Object dominantSwatch;

    public ColorPalette(int[] pixels, int maxColors, SwatchFilter[] filters) {
        SparseIntArray hist = new SparseIntArray();
        for (int p : pixels) {
            int q = Color.rgb(Color.red(p) & 0xF8, Color.green(p) & 0xF8, Color.blue(p) & 0xF8);
            hist.put(q, hist.get(q) + 1);
        }
        ArrayList<ColorSwatch> list = new ArrayList<>();
        for (int i = 0; i < hist.size(); i++) {
            ColorSwatch s = new ColorSwatch(hist.keyAt(i), hist.valueAt(i));
            boolean ok = true;
            if (filters != null) for (SwatchFilter f : filters) ok &= f.isAllowed(s.rgb, s.getHsl());
            if (ok) list.add(s);
        }
        list.sort((a, b) -> b.population - a.population);
        entries = new ArrayList<>(list.subList(0, Math.min(maxColors, list.size())));
    }

    public ColorPalette(List<ColorTarget> targets, List<ColorSwatch> swatchList) {
        swatches = swatchList;
        entries = new collection.IndexedArrayMap();
        usedColors = new SparseBooleanArray();
        ColorSwatch top = null;
        for (ColorSwatch s : swatchList) if (top == null || s.population > top.population) top = s;
        dominantSwatch = top;
    }
}
