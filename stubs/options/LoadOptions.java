// Stand-in for com.bumptech.glide.load.Option: a named request option.
package options;

public final class LoadOptions {
    public static final LoadOptions FLAG = new LoadOptions("com.bumptech.glide.load.resource.bitmap.Downsampler.AllowHardwareDecode");
    public final String key;

    public LoadOptions(String key) {
        this.key = key;
    }
}
