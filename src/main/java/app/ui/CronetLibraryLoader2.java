/*
 * Gives Cronet a library loader that always loads one fixed native library.
 */
package app.ui;

import org.chromium.net.CronetEngine;

public final class CronetLibraryLoader2 extends CronetEngine.Builder.LibraryLoader {

    @Override
    public final void loadLibrary(String libraryName) {
        // The requested name is ignored.
        System.loadLibrary("cronet.151.0.7922.83");
    }
}
