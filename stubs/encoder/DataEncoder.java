// Stand-in for com.bumptech.glide.load.Encoder.
package encoder;

import java.io.File;

public interface DataEncoder {
    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
