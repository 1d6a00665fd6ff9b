// Stand-in for androidx.media3.datasource.ContentDataSource.ContentDataSourceException (obfuscated c2.d_2).
package c2;

import java.io.IOException;

/**
 * Unlike media3's, carries no playback error code.
 */
public class d_2 extends IOException {
    public d_2(String message) {
        super(message);
    }

    public d_2(Throwable cause) {
        super(cause);
    }

    public d_2(String message, Throwable cause) {
        super(message, cause);
    }
}
