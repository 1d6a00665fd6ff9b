/*
 * A lazily created, process-wide singleton that holds an int state behind lock. It notifies
 * registered listener holders when the state changes, each on the holder's own executor. The
 * constructor hands the context to a task on DrmSupport's executor and starts with state 0.
 */
package app.media;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class StateNotifier {
    public static StateNotifier instance;
    public final Executor executor;
    public final CopyOnWriteArrayList listeners;
    public final Object lock;
    public int state;
    public boolean initialized;

    public StateNotifier(Context context) {
        executor = DrmSupport.getExecutor();
        listeners = new CopyOnWriteArrayList();
        lock = new Object();
        state = 0;
        executor.execute(new SwitchRunnable(1, this, context));
    }

    /**
     * Synchronized on the class, so concurrent first calls create one instance, and contexts
     * passed later are ignored.
     */
    public synchronized static StateNotifier getInstance(Context context) {
        StateNotifier inst;
        inst = instance;
        if (inst == null) {
            inst = instance = new StateNotifier(context);
        }

        return inst;
    }

    public final int getState() {
        synchronized (lock) {
            return state;
        }
    }

    public final void setState(int state) {
        // Drop listeners that have been garbage collected
        for (Object item : listeners) {
            ExecutorHolder holder = (ExecutorHolder) item;
            if (holder.listener.get() == null) {
                listeners.remove(holder);
            }
        }
        Iterator iterator;
        synchronized (lock) {
            // initialized makes the first call notify even when the value equals the initial 0.
            // After that, equal values return early.
            if (initialized && this.state == state) {
                return;
            }
            initialized = true;
            this.state = state;
            // The CopyOnWriteArrayList iterator is a snapshot taken under lock. Dispatch therefore
            // runs outside the lock, and concurrent adds or removals do not disturb it.
            iterator = listeners.iterator();
        }
        while (iterator.hasNext()) {
            ExecutorHolder holder = (ExecutorHolder) iterator.next();
            holder.executor.execute(new DispatchRunnable(0, holder));
        }
    }

    public final void updateNetworkType(int type) {
        setState(type);
    }
}
