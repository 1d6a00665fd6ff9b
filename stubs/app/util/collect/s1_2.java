// Stand-in for Guava's RegularImmutableList (obfuscated copy app.util.collect.s1_2): m = EMPTY, j = size.
package app.util.collect;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

public class s1_2<E> extends k0_2<E> {
    public static final s1_2 m = new s1_2<>(ImmutableList.of());
    public final int j;

    public s1_2(Collection<? extends E> items) {
        super(items);
        j = size();
    }
}
