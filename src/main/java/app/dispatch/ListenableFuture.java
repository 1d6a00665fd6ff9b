/*
 * A Future that also runs a registered listener on a given executor.
 */
package app.dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future {

    public abstract void addListener(Executor executor, Runnable listener);

}
