// Stand-in for Glide's ArrayPool (LruArrayPool) under a renamed package: get hands out a pooled array of at least the size, put returns one.
package buffers;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.HashMap;

public class BufferPool {
    public final HashMap<Class<?>, ArrayDeque<Object>> pools = new HashMap<>();

    public synchronized <T> T get(int size, Class<T> arrayClass) {
        ArrayDeque<Object> pool = pools.get(arrayClass);
        if (pool != null) {
            for (Object array : pool) {
                if (Array.getLength(array) >= size) {
                    pool.remove(array);
                    return arrayClass.cast(array);
                }
            }
        }
        return arrayClass.cast(Array.newInstance(arrayClass.getComponentType(), size));
    }

    public synchronized void put(Object array) {
        ArrayDeque<Object> pool = pools.computeIfAbsent(array.getClass(), k -> new ArrayDeque<>());
        if (pool.size() < 8) pool.add(array);
    }
}
