/*
 * Runnable that reports a non-successful HTTP response to Callback.onError as an IOException.
 * ResponseHandler posts it to the main-looper Handler, and mode 0 and every other mode build the
 * same message.
 */
package http;

import java.io.IOException;

import okhttp3.Response;

public final class HttpErrorNotifier implements Runnable {
    public final int mode;
    public final Callback callback;
    public final Response response;

    public HttpErrorNotifier(Callback callback, Response response, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Callback callback = this.callback;
                // Only the status code is read, so the body is not consumed here; a 404 response
                // gives the message "HTTP error code: 404".
                IOException exception = new IOException("HTTP error code: " + this.response.code());
                callback.onError(exception);
                break;
            default:
                final Callback callback1 = this.callback;
                IOException exception1 = new IOException("HTTP error code: " + this.response.code());
                callback1.onError(exception1);
                break;
        }
    }
}
