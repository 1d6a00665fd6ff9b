// Stand-in for Glide's MultiModelLoaderFactory under a renamed package.
package loader;

public class LoaderRegistry {
}
