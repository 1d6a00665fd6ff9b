// Stand-in for androidx.collection.LruCache (obfuscated androidx.recyclerview.widget.m1_2), on the platform LruCache:
// k = get.
package androidx.recyclerview.widget;

public class m1_2 extends android.util.LruCache<Object, Object> {
    public m1_2(int maxSize) {
        super(maxSize);
    }

    public Object k(Object key) {
        return get(key);
    }
}
