// Stand-in for androidx.media3.datasource HttpDataSourceException under a renamed package (same as c2.u_2).
package app.media.datasource;

public class HttpReadException extends c2.u_2 {
    public HttpReadException(String message) {
        super(message);
    }
}
