// Stand-in for Cronet's engine-startup metrics (obfuscated impl.g_2): b, c = the two timings in ms (-1 = not yet).
package org.chromium.net.impl;

public class g_2 {
    public int b = -1;
    public int c = -1;
}
