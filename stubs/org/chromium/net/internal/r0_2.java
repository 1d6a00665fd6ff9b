// Stand-in for Chromium's ScopedSysTraceEvent (obfuscated net.internal.r0_2): b = begin a trace section.
package org.chromium.net.internal;

import android.os.Trace;

public final class r0_2 {
    public static void b(String name) {
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
    }
}
