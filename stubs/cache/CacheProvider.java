// Stand-in for Glide's DecodeJob.DiskCacheProvider under a renamed package; nothing calls its members.
package cache;

public interface CacheProvider {
}
