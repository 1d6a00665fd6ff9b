// Stand-in for androidx.media3.common.MediaItem.ClippingConfiguration.Builder (obfuscated x1.o).
package x1;

public class o {
    public long a;
    public long b = Long.MIN_VALUE;
}
