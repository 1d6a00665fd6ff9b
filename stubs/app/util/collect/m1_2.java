// Stand-in for Guava's Multimaps.TransformedEntriesMultimap (obfuscated copy app.util.collect.m1_2); n = the transformer.
package app.util.collect;

public class m1_2 {
    public Object n;
}
