// Stand-in for com.bumptech.glide.load.Options.
package encoder;

public class EncodeOptions {
}
