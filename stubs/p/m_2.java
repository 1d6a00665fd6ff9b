// Stand-in for androidx.collection.ArrayMap (obfuscated p.m_2), as an insertion-ordered map.
package p;

public class m_2 extends java.util.LinkedHashMap<Object, Object> {
}
