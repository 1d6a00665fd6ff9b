// Stand-in for androidx.media3.datasource.cronet.CronetDataSource (obfuscated d2.f_2): an HTTP data source.
package d2;

import java.util.Map;

public class f_2 extends c2.q_2 {
    public f_2(int connectTimeoutMs, int readTimeoutMs, Map<String, String> requestProperties) {
        super(connectTimeoutMs, readTimeoutMs, true, requestProperties);
    }
}
