// Stand-in for kotlinx.coroutines' CoroutineDispatcher (obfuscated copy app.coroutines.TaskDispatcher).
package app.coroutines;

public abstract class TaskDispatcher {
    public boolean isDispatchNeeded(Object context) {
        return true;
    }

    public abstract void dispatch(Object context, Runnable block);
}
