/*
 * Android logging wrapper that prefixes each message with the calling thread id and the source
 * file and line of the first stack frame outside Logger2. Each level method builds that prefix
 * through getCallerInfo, then hands the text to the matching android.util.Log call under the
 * mutable tag.
 */
package app.audio;

import android.util.Log;

public final class Logger2 {
    public String tag = "CommonLog";

    /**
     * Walks the current stack from the top and skips native frames, Thread frames (the
     * getStackTrace call) and every Logger2 frame, so the first frame left is the code that called
     * debug, info, warn, error or log. Returns text such as "[12: Player.java:88]", or null when
     * every frame is skipped.
     */
    public static String getCallerInfo() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements == null)
            return null;

        for (StackTraceElement stackTraceElement : stackTraceElements) {
            if (stackTraceElement.isNativeMethod()
                    || stackTraceElement.getClassName().equals(Thread.class.getName())
                    || stackTraceElement.getClassName().equals(Logger2.class.getName()))
                continue;

            return "[" + Thread.currentThread().getId()
                    + ": " + stackTraceElement.getFileName()
                    + ":" + stackTraceElement.getLineNumber()
                    + "]";
        }

        return null;
    }

    public final void debug(final String log) {
        final String caller = getCallerInfo();
        // Without caller info, the message goes out without a prefix.
        final String logMsg = null != caller ? (caller + " - " + log) : log.toString();
        Log.d(tag, logMsg);
    }

    /**
     * Goes through debug, so its Log level is DEBUG; both Logger2 frames are skipped when finding
     * the caller.
     */
    public final void log(final String log) { debug(log); }

    public final void error(final String log) {
        final String caller = getCallerInfo();
        final String logMsg = null != caller ? (caller + " - " + log) : log.toString();
        Log.e(tag, logMsg);
    }

    public final void info(final String log) {
        final String caller = getCallerInfo();
        final String logMsg = null != caller ? (caller + " - " + log) : log.toString();
        Log.i(tag, logMsg);
    }

    public final void warn(final String log) {
        final String caller = getCallerInfo();
        final String logMsg = null != caller ? (caller + " - " + log) : log.toString();
        Log.w(tag, logMsg);
    }
}
