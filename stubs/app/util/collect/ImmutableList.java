// Stand-in for Guava's ImmutableList (copy named app.util.collect.ImmutableList); a List over a real Guava ImmutableList.
package app.util.collect;

import java.util.Collection;

public class ImmutableList<E> extends k0_2<E> {
    public ImmutableList(Collection<? extends E> items) {
        super(items);
    }

    public static <E> ImmutableList<E> copyOf(Collection<? extends E> items) {
        return new ImmutableList<>(items);
    }

    public static <E> ImmutableList<E> of() {
        return new ImmutableList<>(com.google.common.collect.ImmutableList.<E>of());
    }
}
