// Stand-in for androidx.media3.datasource ContentDataSourceException under a renamed package (same as c2.d_2).
package app.media.datasource;

public class ContentReadException extends c2.d_2 {
    public ContentReadException(String message) {
        super(message);
    }
}
