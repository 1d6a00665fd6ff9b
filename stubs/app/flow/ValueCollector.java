// Stand-in for kotlinx.coroutines.flow.FlowCollector (obfuscated copy app.flow.ValueCollector).
package app.flow;

public interface ValueCollector {
}
