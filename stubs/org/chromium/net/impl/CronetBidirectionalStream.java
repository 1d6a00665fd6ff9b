// Stand-in for org.chromium.net.impl.CronetBidirectionalStream: a(error) = fail the stream. No native stream runs.
package org.chromium.net.impl;

import org.chromium.net.CronetException;

public class CronetBidirectionalStream {
    public CronetException error;

    public void a(CronetException e) {
        error = e;
    }
}
