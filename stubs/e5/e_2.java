// Stand-in for com.bumptech.glide.load.Key: a cache key.
package e5;

public interface e_2 {
}
