// Stand-in for Glide's Engine.DecodeJobFactory under a renamed name: keeps the disk cache provider and the job pool.
package engine;

public class DecodeTaskFactory {
    public final Object diskCacheProvider;
    public final Object pool;

    public DecodeTaskFactory(Object diskCacheProvider, Object pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
