// Stand-in for androidx.media3.datasource.DataSource.Factory under a renamed package: createExtractor = createDataSource.
package upstream;

public interface DataSourceFactory extends c2.g_2 {
    DataSource createExtractor();

    @Override
    default c2.h i() {
        return (c2.h) createExtractor();
    }
}
