// Stand-in for androidx.media3.datasource.DataSource.Factory under a renamed package: createSource = createDataSource.
package datasource;

public interface ByteSourceFactory extends a4.a_2 {
    ByteSource createSource();

    @Override
    default c2.h i() {
        return createSource();
    }
}
