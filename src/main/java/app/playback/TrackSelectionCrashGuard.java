/*
 * Uncaught-exception handler that intercepts one recognized crash and otherwise delegates to the
 * handler it wraps. A crash is recognized when an ArrayIndexOutOfBoundsException in the cause
 * chain has a stack trace passing through both BaseTrackSelection.isTrackExcluded and
 * HlsChunkSource. A recognized crash is swallowed and a recovery task is posted to the current
 * activity's UI thread, at most once per 5 seconds as tracked by lastErrorTimeMs. A repeat inside
 * that window, or no live activity, goes to the wrapped handler.
 */
package app.playback;

import android.os.SystemClock;
import android.util.Log;

import app.audio.Logger2;

import com.selvaro.dravario.glcasting.MainActivity;

public final class TrackSelectionCrashGuard implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public TrackSelectionCrashGuard(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override public void uncaughtException(Thread t, Throwable e) {
        Thread.UncaughtExceptionHandler fallback = defaultHandler;
        Logger2 logger = MainActivity.logger;

        boolean isKnown = false;
        Throwable c = e;
        while (c != null && !isKnown) {
            if (c instanceof ArrayIndexOutOfBoundsException) {
                boolean inBaseTrack = false;
                boolean inHlsChunk = false;
                // The two frames may appear in either order. The flags persist across frames of
                // one trace, so the match fires once both have been seen.
                for (StackTraceElement ste : c.getStackTrace()) {
                    if ("androidx.media3.exoplayer.trackselection.BaseTrackSelection"
                            .equals(ste.getClassName())
                            && "isTrackExcluded".equals(ste.getMethodName())) {
                        inBaseTrack = true;
                    } else if ("androidx.media3.exoplayer.hls.HlsChunkSource"
                            .equals(ste.getClassName())) {
                        inHlsChunk = true;
                    }
                    if (inBaseTrack && inHlsChunk) { isKnown = true; break; }
                }
            }
            c = c.getCause();
        }

        if (!isKnown) {
            Thread.UncaughtExceptionHandler fb = fallback;
            // When no handler was wrapped, nothing further runs for this exception.
            if (fb != null) fb.uncaughtException(t, e);
            return;
        }

        MainActivity activity = (MainActivity) MainActivity.currentActivity.get();
        if (activity == null) {
            Thread.UncaughtExceptionHandler fb = fallback;
            if (fb != null) fb.uncaughtException(t, e);
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - activity.lastErrorTimeMs < 5000L) {
            Log.e("MainActivity", "TRACK_SELECTION_CRASH_GUARD: repeated crash in cooldown, delegate to default handler", e);
            Thread.UncaughtExceptionHandler fb = fallback;
            if (fb != null) fb.uncaughtException(t, e);
        } else {
            activity.lastErrorTimeMs = nowMs;
            Log.e("MainActivity", "TRACK_SELECTION_CRASH_GUARD: intercepted known Media3 AIOOBE, thread=" + t.getName(), e);
            // The wrapped handler is not called for a recognized crash; recovery is left to the
            // task posted to the UI thread.
            activity.runOnUiThread(new MainActivityTask(activity, 2));
        }
    }
}
