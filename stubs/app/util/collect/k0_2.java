// Stand-in for Guava's ImmutableList (obfuscated copy app.util.collect.k0_2, the same class as e9.k0_2).
package app.util.collect;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

public class k0_2<E> extends e9.k0_2<E> {
    public k0_2(Collection<? extends E> items) {
        super(items);
    }

    /** builder() */
    public static <E> h0_2<E> j() {
        return new h0_2<>(4);
    }

    /** of(item) */
    public static <E> k0_2<E> o(E item) {
        return new k0_2<>(ImmutableList.of(item));
    }
}
