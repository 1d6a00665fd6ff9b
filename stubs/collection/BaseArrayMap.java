// Stand-in for androidx.collection.SimpleArrayMap under a renamed name (same class as collection.IndexedMap).
package collection;

public class BaseArrayMap extends IndexedMap {
}
