// Stand-in for androidx.core.util.Consumer (copy named app.util.ValueConsumer).
package app.util;

public interface ValueConsumer {
    void accept(Object value);
}
