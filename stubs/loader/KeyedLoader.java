// Stand-in for a Glide ModelLoader built from options.
package loader;

public class KeyedLoader implements Loader {
    public final int kind;
    public final LoaderOptions options;

    public KeyedLoader(int kind, LoaderOptions options) {
        this.kind = kind;
        this.options = options;
    }
}
