// Stand-in for Guava's ImmutableList.Builder (obfuscated copy app.util.collect.h0_2); hands on to the real builder.
package app.util.collect;

import com.google.common.collect.ImmutableList;

public final class h0_2<E> extends e9.e0_2<E> {
    private final ImmutableList.Builder<E> builder;

    public h0_2(int expectedSize) {
        builder = ImmutableList.builderWithExpectedSize(expectedSize);
    }

    /** add */
    @Override
    public h0_2<E> a(E item) {
        builder.add(item);
        return this;
    }

    /** add */
    public h0_2<E> c(E item) {
        return a(item);
    }

    /** build */
    public s1_2<E> f() {
        return new s1_2<>(builder.build());
    }
}
