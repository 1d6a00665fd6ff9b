/*
 * Runnable that passes a transport-level IOException from OkHttp's onFailure to Callback.onError
 * once it is posted to the main-looper Handler. Both switch branches make the same call, so mode
 * has no effect here.
 */
package http;

import java.io.IOException;

public final class IoErrorNotifier implements Runnable {
    public final int mode;
    public final Callback callback;
    public final IOException error;

    public IoErrorNotifier(Callback callback, IOException error, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.callback.onError(this.error);
                break;
            default:
                Callback callback = this.callback;
                callback.onError(this.error);
                break;
        }
    }
}
