// Stand-in for Cronet's startup-metrics reporter (obfuscated impl.b0_2): f = report once both timings are known.
package org.chromium.net.impl;

import android.util.Log;

public class b0_2 {
    public void f(g_2 metrics) {
        Log.i("CronetLogger", "engine init " + metrics.b + " ms, context init " + metrics.c + " ms");
    }
}
