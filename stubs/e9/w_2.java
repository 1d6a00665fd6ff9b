// Stand-in for Guava's CompactHashMap (obfuscated copy e9.w_2): an insertion-ordered map whose entry set is an e9.u_2.
package e9;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class w_2<K, V> extends LinkedHashMap<K, V> {
    /** create() */
    public static <K, V> w_2<K, V> a() {
        return new w_2<>();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new u_2<>(this, super.entrySet());
    }
}
