// Stand-in for androidx.media3.datasource.DataSource under a renamed package; its members are those of c2.h, which extends it.
package upstream;

public interface DataSource {
}
