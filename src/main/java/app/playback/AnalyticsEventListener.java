/*
 * Receives playback analytics callbacks and copies them into shared MainActivity fields such as
 * playerReady, paused and playbackEnded. It also turns load failures and completed loads into
 * recovery actions. For load errors, the cause chain is scanned for an HTTP 400 status or a "Chunk
 * too large" message, and either one triggers an HLS variant fallback. Each completed load is
 * counted and periodically logged, checked against a heap limit that can restart playback, and,
 * for googlevideo.com slice URLs, compared with the clen hint to detect whole-file responses. The
 * retryRound counter, shared with the activity, lets normal slice loads abort a speculative
 * whole-file prefetch.
 */
package app.playback;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import app.audio.Logger2;

import com.selvaro.dravario.glcasting.MainActivity;

import java.io.IOException;
import java.util.Locale;

public final class AnalyticsEventListener implements g2.b_2 {
    public final MainActivity activity;
    /**
     * Counts every completed load since construction and is never reset here; it sets the
     * every-third and every-twelfth logging cadence below.
     */
    public long segmentCount;

    public AnalyticsEventListener(MainActivity activity) {
        this.activity = activity;
        this.segmentCount = 0L;
    }

    /**
     * Keeps paused as the inverse of isPlaying, so the two fields always flip together.
     */
    @Override public void B(g2.a_2 eventTime, boolean isPlaying) {
        MainActivity.logger.debug("isPlaying: --" + isPlaying);
        this.activity.playerReady = isPlaying;
        if (isPlaying) {
            this.activity.paused = false;
        } else {
            this.activity.paused = true;
        }
    }

    /**
     * Only state 3 sets playerReady; states 1 and 4 clear it; any other state leaves it unchanged.
     * State 4 also latches playbackEnded, which nothing here resets.
     */
    @Override public void T(g2.a_2 eventTime, int state) {
        MainActivity.logger.debug(e0.h.k(state, "State: ", " at ").append(eventTime.a).toString());
        MainActivity activity = this.activity;
        if (state == 3) {
            activity.playerReady = true;
            activity.logMemory("state_ready_analytics");
        } else if (state == 1 || state == 4) {
            activity.playerReady = false;
        }
        if (state == 4) {
            activity.playbackEnded = true;
        }
    }

    /**
     * The HTTP pass runs first, so an error carrying both a 400 status and a Chunk too large
     * message is handled as a 400 and never reaches the slice bookkeeping below.
     */
    @Override public void i(g2.a_2 eventTime, u2.t_2 loadEventInfo, s2.g_2 mediaLoadData, IOException error) {
        Uri uri = loadEventInfo.c;
        Logger2 logger = MainActivity.logger;
        MainActivity activity = this.activity;
        Throwable t = error;
        while (t != null) {
            if (t instanceof c2.w_2) {
                if (((c2.w_2) t).f == 400) {
                    Log.w("MainActivity", "onLoadError: HTTP 400 for uri=" + uri);
                    activity.fallbackToHlsVariant("analytics_onLoadError_http400");
                    return;
                }
                // only the first HTTP status error in the cause chain is considered
                break;
            }
            t = t.getCause();
        }
        // The second pass walks the whole chain, so the message is found even when the size error
        // is wrapped as the cause of another exception.
        Throwable cause = error;
        while (cause != null) {
            String message = cause.getMessage();
            if (message != null && message.contains("Chunk too large")) {
                String uriText = String.valueOf(uri);
                MainActivity.recordSlicesSegment(activity, uriText);
                Log.w("MainActivity", "onLoadError: oversized media object, uri=" + uriText);
                MainActivity.maybeEnterWholeFileMode(activity, uriText);
                activity.fallbackToHlsVariant("analytics_onLoadError_chunk_too_large");
                return;
            }
            cause = cause.getCause();
        }
    }

    /**
     * The detailed log fires on every third load or on any load over 5,000,000 bytes. For example,
     * load 6 always logs, while load 7 logs only if its bytes exceed that threshold.
     */
    @Override public void t(u2.t_2 loadEventInfo) {
        ++this.segmentCount;
        String url = String.valueOf(loadEventInfo.c);
        long bytes = loadEventInfo.g;
        long elapsedMs = loadEventInfo.e;
        MainActivity activity = this.activity;
        if (this.segmentCount % 3L == 0L || bytes > 5000000L) {
            Runtime runtime = Runtime.getRuntime();
            long totalMemory = runtime.totalMemory();
            Log.w("MainActivity", String.format("SEGMENT_LOAD #%d: %s bytes=%s, elapsedMs=%d, heap=%s",
                    new Object[]{this.segmentCount, url, MainActivity.formatMegabytes(bytes), elapsedMs,
                            MainActivity.formatMegabytes(totalMemory - runtime.freeMemory()) + "/" + MainActivity.formatMegabytes(totalMemory)}));
            // This check sits inside the logging condition, but since 12 is a multiple of 3, every
            // twelfth load still reaches it.
            if (this.segmentCount % 12L == 0L) {
                activity.logMemory("after_12_segments");
            }
        }
        Logger2 logger2 = MainActivity.logger;
        long usedHeapBytes = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        // Restarts are throttled through lastLoadTimeMs to at most one per 20 seconds. A load 25 s
        // after the last restart triggers another; one at 15 s only falls through.
        if (usedHeapBytes >= MainActivity.HEAP_SOFT_LIMIT) {
            long nowMs = SystemClock.elapsedRealtime();
            if (nowMs - activity.lastLoadTimeMs >= 20000L) {
                activity.lastLoadTimeMs = nowMs;
                Log.w("MainActivity", "MEMORY_PRESSURE: used=" + MainActivity.formatMegabytes(usedHeapBytes)
                        + ", stage=onLoadCompleted, bytes=" + MainActivity.formatMegabytes(bytes)
                        + ", uri=" + url);
                activity.restartPlaybackFromCurrentPosition("memory_pressure");
            }
        }

        // Runs for every completed load, before the whole-file check, whatever its size or host.
        MainActivity.recordSlicesSegment(activity, url);

        if (bytes > 0 && url.contains("googlevideo.com")) {
            String lower = url.toLowerCase(Locale.US);
            if (lower.contains("slices")) {
                long clen = MainActivity.parseClen(url);
                // A response counts as the whole file once it reaches 90% of clen. With clen
                // 10,000,000, any load of 9,000,000 bytes or more matches; the cast truncates the
                // product, and a clen of zero or below skips the test.
                if (clen > 0 && bytes >= (long) (clen * 0.9)) {
                    activity.http400Count++;
                    Log.w("MainActivity", String.format("WHOLE_FILE_RESPONSE #%d: bytes=%s >= clen hint, uri=%s",
                            activity.http400Count, MainActivity.formatMegabytes(bytes), url));
                    MainActivity.maybeEnterWholeFileMode(activity, url);
                    // From the third such response on, an extra warning is logged each time. The
                    // early return below also keeps whole-file responses out of the prefetch
                    // accounting.
                    if (activity.http400Count >= 3) {
                        Log.w("MainActivity", "WHOLE_FILE_RESPONSE: node ignores slices= and serves the whole file for segment requests; variant-stepping cannot escape a poisoned node. A fresh cast/session or different network (new CDN node) or a proxy-side node fix is required.");
                    }
                    return;
                }
            }
        }

                // While a speculative prefetch runs, each normal slice load bumps retryRound. The
                // third one aborts the prefetch and resets the counter to 0.
                if (activity.wholeFileCache != null && activity.wholeFileCache.isSpeculating()) {
            if (url.contains("googlevideo.com") && url.toLowerCase(java.util.Locale.US).contains("slices")) {
                activity.retryRound++;
                if (activity.retryRound >= 3) {
                    Log.w("MainActivity", "onLoadCompleted: HLS healthy (" + activity.retryRound + " normal slices), aborting speculative prefetch");
                    activity.wholeFileCache.abortSpeculative();
                    activity.retryRound = 0;
                }
            }
        }
    }
}
