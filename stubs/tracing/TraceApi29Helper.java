// Stand-in for androidx.tracing's API 29 helper under a renamed name: isEnabled = android.os.Trace.isEnabled.
package tracing;

public final class TraceApi29Helper {
    public static boolean isEnabled() {
        return android.os.Trace.isEnabled();
    }
}
