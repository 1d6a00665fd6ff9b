// Stand-in for an R8-merged Glide loader helper under a renamed package (loader.LoaderOptions): kind picks the model it opens.
package loader;

public class LoaderOptions {
    public final int kind;

    public LoaderOptions(int kind) {
        this.kind = kind;
    }
}
