// Stand-in for androidx.collection.CircularArray (placed here by R8): a = head, b = tail, c = mask, d = elements.
package org.chromium.net.internal;

public final class i2_2 {
    public int a, b, c;
    public Object[] d;

    public i2_2(int minCapacity) {
        int cap = Integer.highestOneBit(Math.max(minCapacity, 2) - 1) << 1;
        c = cap - 1;
        d = new Object[cap];
    }

    /* doubleCapacity */
    public void a() {
        int n = d.length, r = n - a;
        Object[] e = new Object[n << 1];
        System.arraycopy(d, a, e, 0, r);
        System.arraycopy(d, 0, e, r, a);
        d = e;
        a = 0;
        b = n;
        c = (n << 1) - 1;
    }

    /* popFirst */
    public Object b() {
        if (a == b)
            throw new ArrayIndexOutOfBoundsException();
        Object o = d[a];
        d[a] = null;
        a = (a + 1) & c;
        return o;
    }

    /* size */
    public int e() {
        return (b - a) & c;
    }
}
