// Stand-in for androidx.media3.datasource.DataSource.Factory under a renamed package.
package datasource;

public interface SourceFactory extends c2.g_2 {
    StreamSource createDataSource();

    @Override
    default c2.h i() {
        return createDataSource();
    }
}
