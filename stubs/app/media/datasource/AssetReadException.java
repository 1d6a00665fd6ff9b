// Stand-in for androidx.media3.datasource AssetDataSourceException under a renamed package (same as c2.a_2).
package app.media.datasource;

public class AssetReadException extends c2.a_2 {
    public AssetReadException(String message) {
        super(message);
    }
}
