// Stand-in for androidx.media3.datasource.cronet.CronetDataSource.Factory (obfuscated d2.c_2): m = connect timeout, n = read timeout, f = default request properties. The engine is kept but unused: reads go through HttpURLConnection.
package d2;

import java.util.concurrent.Executor;

public class c_2 implements c2.g_2 {
    public final Object engine;
    public final Executor executor;
    public final c2.v_2 f = new c2.v_2();
    public int m = 8000;
    public int n = 8000;

    public c_2(Object engine, Executor executor) {
        this.engine = engine;
        this.executor = executor;
    }

    @Override
    public f_2 i() {
        return new f_2(m, n, f.snapshot());
    }
}
