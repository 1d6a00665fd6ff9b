// Stand-in for Guava's ImmutableList.Itr (obfuscated copy app.util.collect.i0_2).
package app.util.collect;

import java.util.ListIterator;

public final class i0_2<E> extends e9.a_2<E> {
    public i0_2(ListIterator<E> iterator) {
        super(iterator);
    }
}
