// Stand-in for Guava's ImmutableSet (obfuscated copy e9.u0_2): b = copyIntoArray, h_3 = iterator, c/e/f = internal array
// and its end/start, g = isPartialView, l = createAsList, a = asList (cached).
package e9;

import java.util.AbstractSet;
import java.util.Iterator;

public abstract class u0_2<E> extends AbstractSet<E> {
    private k0_2 asList;

    public abstract int b(int offset, Object[] dst);

    public abstract h2_2 h_3();

    public Object[] c() {
        return null;
    }

    public int e() {
        throw new UnsupportedOperationException();
    }

    public int f() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean g();

    public k0_2 l() {
        return new k0_2(this);
    }

    public k0_2 a() {
        if (asList == null) asList = l();
        return asList;
    }

    @Override
    public Iterator<E> iterator() {
        return h_3();
    }
}
