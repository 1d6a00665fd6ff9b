// Stand-in for androidx.media3.datasource.UdpDataSource.UdpDataSourceException (obfuscated c2.d0_2).
package c2;

import java.io.IOException;

/**
 * Unlike media3's, carries no playback error code.
 */
public class d0_2 extends IOException {
    public d0_2(String message) {
        super(message);
    }

    public d0_2(Throwable cause) {
        super(cause);
    }

    public d0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
