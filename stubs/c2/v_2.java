// Stand-in for androidx.media3.datasource.HttpDataSource.RequestProperties (obfuscated c2.v_2): h = clearAndSet.
package c2;

import java.util.HashMap;
import java.util.Map;

public final class v_2 {
    public final HashMap<String, String> map = new HashMap<>();

    public synchronized void h(Map<String, String> properties) {
        map.clear();
        map.putAll(properties);
    }

    /**
     * Mutable copy; media3's getSnapshot is unmodifiable.
     */
    public synchronized Map<String, String> snapshot() {
        return new HashMap<>(map);
    }
}
