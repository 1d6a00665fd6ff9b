// Stand-in for a Cronet closeable (upload data provider wrapper).
package org.chromium.net.impl;

import java.io.Closeable;
import java.io.IOException;

public class v1_2 implements Closeable {
    @Override
    public void close() throws IOException {
    }
}
