// Stand-in for Guava's ImmutableList (obfuscated copy e9.k0_2); a List over a real Guava ImmutableList.
package e9;

import app.util.collect.i0_2;
import com.google.common.collect.ForwardingList;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

public class k0_2<E> extends ForwardingList<E> {
    /** The shared empty iterator. */
    public static final i0_2 e = new i0_2(ImmutableList.of().listIterator());
    private final ImmutableList<E> list;

    public k0_2(Collection<? extends E> items) {
        list = ImmutableList.copyOf(items);
    }

    @Override
    protected List<E> delegate() {
        return list;
    }

    @Override
    public a_2<E> listIterator(int index) {
        return new a_2<>(list.listIterator(index));
    }

    /** of(item) */
    public static <E> k0_2<E> o(E item) {
        return new k0_2<>(ImmutableList.of(item));
    }

    /** copyOf(items) */
    public static <E> k0_2<E> l(E[] items) {
        return new k0_2<>(ImmutableList.copyOf(items));
    }

    /** asImmutableList(elements, size) */
    public static <E> k0_2<E> i(int size, Object[] elements) {
        // Unlike a Guava ImmutableList, which rejects set, this list is a view over the array, so
        // set writes through to it.
        return new k0_2<>((List<E>) java.util.Arrays.asList(elements).subList(0, size));
    }
}
