/*
 * Runnable that delivers a response body string to Callback.onSuccess. ResponseHandler posts it to
 * the main-looper Handler after reading the body on OkHttp's thread. Both mode branches make the
 * same call.
 */
package http;

import java.io.IOException;

public final class SuccessNotifier implements Runnable {
    public final int mode;
    public final Callback callback;
    public final String body;

    public SuccessNotifier(Callback callback, String str, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.body = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                Callback callback = this.callback;
                String str = this.body;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    callback.onSuccess(str);
                    // This break is the only exit from case 0; without it, case 0 would fall
                    // through to default and call onSuccess a second time with the same body.
                    break;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            default:
                Callback callback2 = this.callback;
                String str2 = this.body;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    callback2.onSuccess(str2);
                    break;
                } catch (IOException e2) {
                    throw new RuntimeException(e2);
                }
        }
    }
}
