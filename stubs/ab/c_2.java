// Stand-in for media3's DefaultHlsDataSourceFactory (obfuscated ab.c_2): hands out data sources of the wrapped DataSource.Factory.
package ab;

public class c_2 implements c2.g_2 {
    public final c2.g_2 a;

    public c_2(c2.g_2 dataSourceFactory) {
        this.a = dataSourceFactory;
    }

    @Override
    public c2.h i() {
        return a.i();
    }
}
