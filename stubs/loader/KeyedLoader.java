// Stand-in for an R8-merged Glide ModelLoader under a renamed package (loader.KeyedLoader): kind with the helper it opens models through.
package loader;

public class KeyedLoader implements Loader {
    public final int kind;
    public final LoaderOptions options;

    public KeyedLoader(int kind, LoaderOptions options) {
        this.kind = kind;
        this.options = options;
    }
}
