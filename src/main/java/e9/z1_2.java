/*
 * Immutable hash set that keeps its elements in one array and a lookup table in another. contains
 * does linear probing from the s_2.r hash masked by t until it hits a null slot or an equal
 * element. hashCode returns the stored hash rather than recomputing it. w is a shared empty
 * instance built on the empty array v.
 */
package e9;

public final class z1_2 extends u0_2 {
    public static final Object[] v = new Object[0];
    public static final z1_2 w = new z1_2(0, 0, 0, v, v);

    public final transient Object[] j;
    public final transient int m;
    public final transient Object[] n;
    public final transient int t;
    public final transient int u;

    /**
     * The table needs at least one null slot, or contains on a missing element never ends.
     */
    public z1_2(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.j = elements;
        this.m = hash;
        this.n = table;
        this.t = mask;
        this.u = size;
    }

    @Override
    public final int b(int i, Object[] objArr) {
        Object[] elements = this.j;
        int size = this.u;
        // Copies the u elements into objArr from index i and returns the next free index: i = 2
        // and u = 3 fill slots 2 to 4 and return 5.
        System.arraycopy(elements, 0, objArr, i, size);
        return i + size;
    }

    @Override
    public final h2_2 h_3() {
        return a().listIterator(0);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj == null) {
            return false;
        }
        Object[] objArr = this.n;
        // An empty table answers false without hashing.
        if (objArr.length == 0) {
            return false;
        }
        int hash = s_2.r(obj);
        while (true) {
            int i = hash & this.t;
            Object obj2 = objArr[i];
            if (obj2 == null) {
                return false;
            }
            if (obj2.equals(obj)) {
                return true;
            }
            // The next slot is i + 1, masked at the top of the loop so it wraps: with mask 7, i =
            // 7 probes slot 0 next.
            hash = i + 1;
        }
    }

    @Override
    public final int hashCode() {
        return this.m;
    }

    @Override
    public final Object[] c() {
        return this.j;
    }

    @Override
    public final int e() {
        return this.u;
    }

    @Override
    public final int f() {
        return 0;
    }

    @Override
    public final boolean g() {
        return false;
    }

    @Override
    public final int size() {
        return this.u;
    }

    @Override
    public final k0_2 l() {
        Object[] elements = this.j;
        return k0_2.i(this.u, elements);
    }
}
