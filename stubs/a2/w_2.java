// Stand-in for media3 LoadErrorHandlingPolicy.LoadErrorInfo (obfuscated a2.w_2): the error and how many loads failed.
package a2;

import java.io.IOException;

public class w_2 {
    public final IOException exception;
    public final int errorCount;

    public w_2(IOException exception, int errorCount) {
        this.exception = exception;
        this.errorCount = errorCount;
    }
}
