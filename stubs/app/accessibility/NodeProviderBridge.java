// Stand-in for androidx.core AccessibilityNodeProviderCompat's platform provider (API 19 bridge): holds the compat provider.
package app.accessibility;

import android.view.accessibility.AccessibilityNodeProvider;

public class NodeProviderBridge extends AccessibilityNodeProvider {
    public final Object compat;

    public NodeProviderBridge(Object compat) {
        this.compat = compat;
    }
}
