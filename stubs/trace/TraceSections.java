// Stand-in for androidx.tracing.Trace.
package trace;

public final class TraceSections {
    public static void beginSection(String name) {
        // Unlike androidx.tracing, long names are not truncated.
        android.os.Trace.beginSection(name);
    }
}
