// Stand-in for androidx.media3.datasource.DataSource under a renamed package (members of c2.h).
package datasource;

public interface StreamSource extends c2.h {
}
