// Stand-in for Guava's ImmutableListMultimap (obfuscated copy app.util.collect.l0): key -> list map plus value count.
package app.util.collect;

import com.google.common.collect.ImmutableMap;

public class l0 {
    public final ImmutableMap map;
    public final int size;

    public l0(ImmutableMap map, int size) {
        this.map = map;
        this.size = size;
    }
}
