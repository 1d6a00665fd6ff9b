/*
 * Bundles a state source, an executor and a network-type listener held only weakly, so the
 * listener can be collected and network-type dispatch then does nothing.
 */
package app.media;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import bandwidth.NetworkTypeListener;

public final class ExecutorHolder {
    public final StateNotifier owner;

    public ExecutorHolder(StateNotifier monitor, NetworkTypeListener callback, Executor executor) {
        this.owner = monitor;
        this.listener = new WeakReference<>(callback);
        this.executor = executor;
    }

    public final WeakReference listener;

    public final Executor executor;
}
