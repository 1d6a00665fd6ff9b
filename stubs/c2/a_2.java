// Stand-in for androidx.media3.datasource.AssetDataSource.AssetDataSourceException (obfuscated c2.a_2).
package c2;

import java.io.IOException;

/**
 * Unlike media3's, carries no playback error code.
 */
public class a_2 extends IOException {
    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super(cause);
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
