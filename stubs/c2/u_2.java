// Stand-in for androidx.media3.datasource.HttpDataSource.HttpDataSourceException (obfuscated c2.u_2).
package c2;

import java.io.IOException;

/**
 * Keeps no dataSpec or type, unlike media3.
 */
public class u_2 extends IOException {
    public u_2(String message) {
        super(message);
    }

    public u_2(Throwable cause) {
        super(cause);
    }

    public u_2(String message, Throwable cause) {
        super(message, cause);
    }
}
