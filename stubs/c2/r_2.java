// Stand-in for androidx.media3.datasource.FileDataSource.FileDataSourceException (obfuscated c2.r_2).
package c2;

import java.io.IOException;

/**
 * Keeps no reason code, unlike media3's.
 */
public class r_2 extends IOException {
    public r_2(String message) {
        super(message);
    }

    public r_2(Throwable cause) {
        super(cause);
    }

    public r_2(String message, Throwable cause) {
        super(message, cause);
    }
}
