// Stand-in for com.bumptech.glide.signature.ObjectKey.
package z5;

public final class d_2 implements e5.e_2 {
    public final Object a;

    /**
     * No null check; Glide rejects null here.
     */
    public d_2(Object object) {
        a = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && a.equals(((d_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
