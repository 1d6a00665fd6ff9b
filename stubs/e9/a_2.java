// Stand-in for Guava's UnmodifiableListIterator (obfuscated copy e9.a_2); forwards to an iterator of a real Guava list.
package e9;

import com.google.common.collect.ForwardingListIterator;

import java.util.ListIterator;

public class a_2<E> extends ForwardingListIterator<E> implements h2_2<E> {
    private final ListIterator<E> iterator;

    public a_2(ListIterator<E> iterator) {
        this.iterator = iterator;
    }

    @Override
    protected ListIterator<E> delegate() {
        return iterator;
    }
}
