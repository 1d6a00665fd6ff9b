// Stand-in for org.chromium.net.UrlRequest and its Callback.
package org.chromium.net;

public abstract class UrlRequest {
    public abstract static class Callback {
        public abstract void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) throws Exception;

        public abstract void onResponseStarted(UrlRequest request, UrlResponseInfo info) throws Exception;

        /**
         * Empty default here, while Cronet declares onReadCompleted and onFailed abstract.
         */
        public void onReadCompleted(UrlRequest request, UrlResponseInfo info, java.nio.ByteBuffer buffer) throws Exception {
        }

        public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        }
    }
}
