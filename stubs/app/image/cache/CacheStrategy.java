// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy: this stand-in keeps no disk cache.
package app.image.cache;

public final class CacheStrategy {
    public static final CacheStrategy NONE = new CacheStrategy(), ALL = new CacheStrategy();
}
