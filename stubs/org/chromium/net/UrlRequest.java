// Stand-in for org.chromium.net.UrlRequest and its Callback.
package org.chromium.net;

public abstract class UrlRequest {
    public abstract static class Callback {
        public abstract void onResponseStarted(UrlRequest request, UrlResponseInfo info) throws Exception;
    }
}
