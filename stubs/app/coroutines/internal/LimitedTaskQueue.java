// Stand-in for kotlinx.coroutines' LimitedDispatcher (obfuscated copy): a task queue drained by workers on dispatcher.
package app.coroutines.internal;

import app.coroutines.TaskDispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;

public class LimitedTaskQueue {
    public final TaskDispatcher dispatcher;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public LimitedTaskQueue(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public Runnable nextTask() {
        return queue.poll();
    }
}
