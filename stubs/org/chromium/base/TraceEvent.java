// Stand-in for org.chromium.base.TraceEvent: a scoped trace section.
package org.chromium.base;

public final class TraceEvent implements AutoCloseable {
    public static TraceEvent b(String name) {
        android.os.Trace.beginSection(name);
        return new TraceEvent();
    }

    @Override
    public void close() {
        android.os.Trace.endSection();
    }
}
