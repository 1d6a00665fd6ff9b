// Stand-in for com.bumptech.glide.load.model.ModelLoaderFactory.
package loader;

public interface LoaderFactory {
    Loader createLoader(LoaderRegistry registry);
}
