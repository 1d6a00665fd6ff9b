// Stand-in for Glide's ModelCache (an LruCache of maxSize entries) under a renamed package; nothing reads it yet.
package loader;

public class BoundedCache {
    public final long maxSize;

    public BoundedCache(long maxSize) {
        this.maxSize = maxSize;
    }
}
