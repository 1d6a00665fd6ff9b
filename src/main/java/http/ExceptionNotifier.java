/*
 * Runnable that hands a stored exception to Callback.onError. ResponseHandler posts it to the
 * client's main-looper Handler, so onError runs on that thread, and every mode value makes the
 * same call.
 */
package http;

public final class ExceptionNotifier implements Runnable {
    public final int mode;
    public final Callback callback;
    public final Exception exception;

    public ExceptionNotifier(Callback callback, Exception exc, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.exception = exc;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.callback.onError(this.exception);
                break;
            default:
                this.callback.onError(this.exception);
                break;
        }
    }
}
