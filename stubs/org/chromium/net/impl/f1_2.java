// Stand-in for Cronet's CheckedRunnable (run = a).
package org.chromium.net.impl;

public interface f1_2 {
    void a() throws Exception;
}
