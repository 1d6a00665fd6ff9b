// Stand-in for androidx.collection.SimpleArrayMap under a renamed name.
package collection;

import java.util.HashMap;

public class IndexedMap extends HashMap<Object, Object> {
}
