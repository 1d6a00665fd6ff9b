// Stand-in for androidx.media3.datasource UdpDataSourceException under a renamed package (same as c2.d0_2).
package app.media.datasource;

public class SocketReadException extends c2.d0_2 {
    public SocketReadException(String message) {
        super(message);
    }
}
