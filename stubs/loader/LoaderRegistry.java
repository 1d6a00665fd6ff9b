// Stand-in for com.bumptech.glide.load.model.MultiModelLoaderFactory.
package loader;

public class LoaderRegistry {
}
