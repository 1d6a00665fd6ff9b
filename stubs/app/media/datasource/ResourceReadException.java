// Stand-in for androidx.media3.datasource RawResourceDataSourceException under a renamed package (same as c2.z_2).
package app.media.datasource;

public class ResourceReadException extends c2.z_2 {
    public ResourceReadException(String message) {
        super(message);
    }
}
