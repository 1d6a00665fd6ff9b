// Stand-in for androidx.core AccessibilityNodeInfoCompat (copy named app.accessibility.NodeInfo); no member is called.
package app.accessibility;

public class NodeInfo {
}
