// Stand-in for org.chromium.net.impl.CronetLibraryLoader: a() = ensure initialized on the init thread; the native
// libcronet is not loaded here.
package org.chromium.net.impl;

public final class CronetLibraryLoader {
    public static volatile boolean initialized;

    public static void a() {
        initialized = true;
    }
}
