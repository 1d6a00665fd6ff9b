// Stand-in for Guava's EmptyImmutableListMultimap (obfuscated copy app.util.collect.c0_2); t = INSTANCE.
package app.util.collect;

import com.google.common.collect.ImmutableMap;

public final class c0_2 extends l0 {
    public static final c0_2 t = new c0_2();

    private c0_2() {
        super(ImmutableMap.of(), 0);
    }
}
