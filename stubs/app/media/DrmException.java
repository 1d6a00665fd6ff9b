// Stand-in for androidx.media3.common.util.GlUtil.GlException under the name app.media.DrmException.
package app.media;

public class DrmException extends Exception {
    public DrmException(String message) {
        super(message);
    }
}
