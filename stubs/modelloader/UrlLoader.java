// Stand-in for com.bumptech.glide.load.model.stream.HttpGlideUrlLoader (holds its model cache).
package modelloader;

public class UrlLoader implements loader.Loader {
    public final Object cache;

    public UrlLoader(Object cache) {
        this.cache = cache;
    }
}
