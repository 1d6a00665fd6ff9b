// Stand-in for androidx.media3.datasource FileDataSourceException under a renamed package (same as c2.r_2).
package app.media.datasource;

public class FileReadException extends c2.r_2 {
    public FileReadException(String message) {
        super(message);
    }
}
