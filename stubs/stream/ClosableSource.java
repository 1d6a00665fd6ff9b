// Stand-in for the closable side of androidx.media3.datasource.DataSource under a renamed package (DataSourceUtil.closeQuietly takes it).
package stream;

import java.io.IOException;

public interface ClosableSource {
    void close() throws IOException;
}
