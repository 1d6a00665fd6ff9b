// Stand-in for org.chromium.net.impl.CronetUrlRequest: f = state (also the lock), o/D = response info, j = the app's callback,
// e = waiting on read, d() = check not on network thread, i() = isDone, c(request, e) = onCallbackException. No native request runs.
package org.chromium.net.impl;

import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public class CronetUrlRequest extends UrlRequest {
    public final AtomicInteger f = new AtomicInteger();
    public UrlResponseInfo o;
    public UrlResponseInfo D;
    public UrlRequest.Callback j;
    public boolean e;
    public boolean done;

    public void d() {
    }

    public boolean i() {
        return done;
    }

    public static void c(CronetUrlRequest request, Exception exception) {
        synchronized (request.f) {
            if (request.done) return;
            request.done = true;
        }
        if (request.j != null) request.j.onFailed(request, request.D, new org.chromium.net.CronetException("Exception received from UrlRequest.Callback", exception) {});
    }
}
