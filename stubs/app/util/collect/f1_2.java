// Stand-in for Guava's Maps.transformEntry result (obfuscated copy app.util.collect.f1_2): the value is transformed on each read.
package app.util.collect;

import java.util.Map;

public final class f1_2 implements Map.Entry {
    private final Map.Entry entry;
    private final h1_2 transformer;

    public f1_2(Map.Entry entry, h1_2 transformer) {
        this.entry = entry;
        this.transformer = transformer;
    }

    @Override
    public Object getKey() {
        return entry.getKey();
    }

    @Override
    public Object getValue() {
        return transformer.f(entry.getKey(), entry.getValue());
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
