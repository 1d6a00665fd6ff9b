// Stand-in for androidx.media3.datasource.DefaultHttpDataSource.Factory (obfuscated c2.n_2): b = connect timeout, e = read timeout, f = cross-protocol redirects.
package c2;

public class n_2 implements g_2 {
    public final v_2 a = new v_2();
    public int b = 8000;
    public int e = 8000;
    public boolean f;

    public n_2(int unused) {
    }

    @Override
    public q_2 i() {
        return new q_2(b, e, f, a.snapshot());
    }
}
