// Stand-in for Guava's CompactHashMap entry-set view (obfuscated copy e9.u_2); field e is the owning map.
package e9;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class u_2<K, V> extends AbstractSet<Map.Entry<K, V>> {
    public final Map<K, V> e;
    private final Set<Map.Entry<K, V>> entries;

    public u_2(Map<K, V> map, Set<Map.Entry<K, V>> entries) {
        this.e = map;
        this.entries = entries;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return entries.iterator();
    }

    @Override
    public int size() {
        return entries.size();
    }
}
