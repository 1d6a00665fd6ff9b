// Stand-in for a Glide model-loader option holder (size given).
package loader;

public class LoaderOptions {
    public final int a;

    public LoaderOptions(int size) {
        a = size;
    }
}
