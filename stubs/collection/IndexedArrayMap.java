// Stand-in for androidx.collection.ArrayMap under a renamed name.
package collection;

public class IndexedArrayMap extends BaseArrayMap {
}
