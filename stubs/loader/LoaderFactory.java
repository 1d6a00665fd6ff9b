// Stand-in for Glide's ModelLoaderFactory under a renamed package: createLoader = build.
package loader;

public interface LoaderFactory {
    Loader createLoader(LoaderRegistry registry);
}
