// Stand-in for Guava's Maps.EntryTransformer (obfuscated copy app.util.collect.h1_2).
package app.util.collect;

public interface h1_2 {
    /** transformEntry */
    Object f(Object key, Object value);
}
