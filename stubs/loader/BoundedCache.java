// Stand-in for com.bumptech.glide.load.model.ModelCache (an LRU of the given size).
package loader;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedCache extends LinkedHashMap<Object, Object> {
    public final long size;

    public BoundedCache(long size) {
        super(16, 0.75f, true);
        this.size = size;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > size;
    }
}
