// Stand-in for androidx.media3.datasource.DataSource.Factory (obfuscated c2.g_2): i = createDataSource.
package c2;

public interface g_2 {
    h i();
}
