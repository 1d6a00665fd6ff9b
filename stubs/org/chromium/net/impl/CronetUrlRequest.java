// Stand-in for org.chromium.net.impl.CronetUrlRequest: f = state, o = response info. No native request runs.
package org.chromium.net.impl;

import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public class CronetUrlRequest extends UrlRequest {
    public final AtomicInteger f = new AtomicInteger();
    public UrlResponseInfo o;
}
