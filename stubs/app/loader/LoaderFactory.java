// Stand-in for Glide's ModelLoaderFactory under a renamed package (app.loader): createLoader = build.
package app.loader;

public interface LoaderFactory {
    StateCallback createLoader(ModelRegistry registry);
}
