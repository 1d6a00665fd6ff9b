/*
 * Wraps a com.bumptech.glide.i callback so that one result delivery ends the life of a
 * ThreadPoolExecutor.
 */
package compat;

import androidx.leanback.widget.i2_2;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Forwards the result to the delegate and shuts the executor down afterwards.
 */
public final class ShutdownCallback extends com.bumptech.glide.i {

    public final com.bumptech.glide.i delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownCallback(com.bumptech.glide.i delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void o(Throwable throwable) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // finally shuts the executor down even if the delegate throws; shutdown lets queued tasks
        // finish but rejects new ones.
        try {
            delegate.o(throwable);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void p(i2_2 i2) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            delegate.p(i2);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
