// Stand-in for androidx.core AccessibilityNodeProviderCompat's API 26 platform provider bridge.
package app.accessibility;

public class NodeProviderBridge26 extends NodeProviderBridge {
    public NodeProviderBridge26(Object compat) {
        super(compat);
    }
}
