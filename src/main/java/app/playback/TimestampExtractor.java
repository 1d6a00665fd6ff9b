/*
 * Supplies a long sort key: mode 0 reads the first element of a long[], any other mode reads a
 * File's lastModified time.
 */
package app.playback;

import java.io.File;
import java.util.function.ToLongFunction;

public final class TimestampExtractor implements ToLongFunction {
    public final int mode;
    public TimestampExtractor(int mode) {
        this.mode = mode;
    }
    @Override
    public final long applyAsLong(Object value) {
        switch (mode) {
            case 0:
                return ((long[]) value)[0];
            default:
                return ((File) value).lastModified();
        }
    }
}
