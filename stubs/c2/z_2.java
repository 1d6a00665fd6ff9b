// Stand-in for androidx.media3.datasource.RawResourceDataSource.RawResourceDataSourceException (obfuscated c2.z_2).
package c2;

import java.io.IOException;

/**
 * Keeps no reason code, unlike media3's.
 */
public class z_2 extends IOException {
    public z_2(String message) {
        super(message);
    }

    public z_2(Throwable cause) {
        super(cause);
    }

    public z_2(String message, Throwable cause) {
        super(message, cause);
    }
}
