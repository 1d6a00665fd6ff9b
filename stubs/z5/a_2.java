// Stand-in for com.bumptech.glide.signature.AndroidResourceSignature: night mode + app version key.
package z5;

public final class a_2 implements e5.e_2 {
    public final int a;
    public final e5.e_2 b;

    public a_2(int nightMode, e5.e_2 version) {
        a = nightMode;
        b = version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && a == ((a_2) o).a && b.equals(((a_2) o).b);
    }

    @Override
    public int hashCode() {
        // Multiplies the version hash by 31; Glide multiplies the night-mode flag instead.
        return 31 * b.hashCode() + a;
    }
}
