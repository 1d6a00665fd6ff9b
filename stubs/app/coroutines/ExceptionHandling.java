// Stand-in for kotlinx.coroutines' handleCoroutineException (obfuscated copy): hands the throwable to the thread's uncaught handler.
package app.coroutines;

public final class ExceptionHandling {
    private ExceptionHandling() {
    }

    public static void handle(Object context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
