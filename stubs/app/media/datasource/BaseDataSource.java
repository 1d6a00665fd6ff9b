// Stand-in for androidx.media3.datasource.BaseDataSource under a renamed package: open(SourceSpec) is the DataSource open (c2.h.u).
package app.media.datasource;

import java.io.IOException;

public abstract class BaseDataSource extends c2.c_2 implements datasource.ByteSource {
    public BaseDataSource(boolean isNetwork) {
        super(isNetwork);
    }

    public abstract long open(SourceSpec dataSpec) throws IOException;

    @Override
    public final long u(c2.l_2 dataSpec) throws IOException {
        return open(dataSpec instanceof SourceSpec ? (SourceSpec) dataSpec : new SourceSpec(dataSpec));
    }

    @Override
    public void close() throws IOException {
        onClosed();
    }
}
