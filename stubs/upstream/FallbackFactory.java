// Stand-in for androidx.media3.datasource.DefaultHttpDataSource.Factory under a renamed package.
package upstream;

import java.util.Collections;

public class FallbackFactory implements DataSourceFactory {
    public FallbackFactory(int unused) {
    }

    @Override
    public c2.q_2 createExtractor() {
        return new c2.q_2(8000, 8000, false, Collections.emptyMap());
    }
}
