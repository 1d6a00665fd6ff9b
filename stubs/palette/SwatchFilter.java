// Stand-in for androidx.palette.graphics.Palette.Filter under a renamed name.
package palette;

public interface SwatchFilter {
    boolean isAllowed(int rgb, float[] hsl);
}
