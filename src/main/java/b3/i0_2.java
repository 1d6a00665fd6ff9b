package b3;

import android.os.SystemClock;
import android.util.Log;

import app.playback.WholeFileCache;

import com.selvaro.dravario.glcasting.MainActivity;

/**
 * Kind 1: finds the video id and duration behind a localhost master playlist off the UI thread and
 * asks the casting screen for a speculative whole-file prefetch from scrubMs.
 */
public final class i0_2 implements Runnable {
    public final long scrubMs;
    public final MainActivity activity;
    public final String url;
    public final int kind;

    public i0_2(long scrubMs, MainActivity activity, String url, int kind) {
        this.scrubMs = scrubMs;
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity a = activity;
        long generation = a.sessionGeneration;
        String[] info = a.discoverLocalhostVideoInfo(url);
        if (info == null) {
            Log.w("MainActivity", "speculative discovery: no video info for " + url);
            return;
        }
        long durMs = Long.parseLong(info[1]);
        if (durMs > 0 && a.durationMs <= 0) a.durationMs = durMs;
        // The cache needs the data source factory that initializePlayer sets.
        long deadline = SystemClock.elapsedRealtime() + 5000;
        while (a.dataSourceFactory == null && SystemClock.elapsedRealtime() < deadline) {
            SystemClock.sleep(100);
        }
        a.runOnUiThread(() -> {
            if (a.sessionGeneration != generation || a.sessionAbandoned || a.dataSourceFactory == null) return;
            if (a.wholeFileCache == null) a.wholeFileCache = new WholeFileCache(a, a.dataSourceFactory, a.handler);
            a.requestSpeculativePrefetch(scrubMs, url, info[0]);
        });
    }
}
