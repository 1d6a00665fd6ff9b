/*
 * Prefetches the start of a whole-file download in the background. It waits briefly for a probed
 * segment URL, then resolves video and init URLs either through probeWorkingVideoWholeUrl or by
 * falling back to an HLS variant. It then fetches an audio plan, records the chosen ids on the
 * activity and calls wholeFileCache.ensureAndPlay. If partial video and complete audio are already
 * cached, it resumes uncapped; otherwise it starts a download capped at 4 MB. Failing to resolve a
 * video URL or audio calls abortSpeculative, while finding whole-file mode active or the session
 * abandoned just returns.
 */
package app.playback;

import android.os.SystemClock;
import android.util.Log;

import com.selvaro.dravario.glcasting.MainActivity;

import app.media.extractor.TaskDispatcher;

public final class SpeculativeWholeFileTask implements Runnable {
    public final MainActivity activity;
    public final String videoId;
    public final long positionMs;
    public final String cacheKey;
    public final long startOffset;

    public SpeculativeWholeFileTask(MainActivity activity, String videoId, long positionMs, String cacheKey, long startOffset) {
        this.activity = activity;
        this.videoId = videoId;
        this.positionMs = positionMs;
        this.cacheKey = cacheKey;
        this.startOffset = startOffset;
    }

    @Override
    public void run() {
        MainActivity a = this.activity;
        String videoId = this.videoId;
        long positionMs = this.positionMs;
        String cacheKey = this.cacheKey;
        long startOffset = this.startOffset;
        try {
            // Give the probe up to 4 s to publish a verified video URL before prefetching.
            if (a.wholeFileMode || a.sessionAbandoned) return;
            // The wait ends on a probed URL, an interrupt or the 4 s deadline; if nothing appears,
            // _probedItag stays null and the probe runs without it.
            long _spinDeadline = SystemClock.elapsedRealtime() + 4000;
            String _probedItag = null;
            while (SystemClock.elapsedRealtime() < _spinDeadline) {
                // These exits return without abortSpeculative, leaving cache state as it is.
                if (a.wholeFileMode || a.sessionAbandoned || a.wholeFileCache.speculativeAborted) return;
                if (a.slicesSegmentUrl != null) { _probedItag = MainActivity.extractItag(a.slicesSegmentUrl); break; }
                try { Thread.sleep(100); } catch (InterruptedException _ie) { break; }
            }

            // Prefer the video URL already verified by probeWorkingVideoWholeUrl.
            String videoUrl;
            String initUrl;
            // A non-null result holds the video URL at index 0 and the raw HLS variant at index 1,
            // from which the init URL is fetched.
            String[] probeResult = a.probeWorkingVideoWholeUrl(positionMs, videoId, _probedItag);
            String rawInitUrl;
            if (probeResult != null) {
                videoUrl = probeResult[0];
                rawInitUrl = probeResult[1]; // raw HLS variant URL for init segment extraction
                initUrl = MainActivity.fetchVideoInitUrl(rawInitUrl);
            } else {
                // Nothing probed: fall back to the best HLS variant.
                String _variant = MainActivity.discoverBestVideoVariantUrl(videoId);
                if (_variant == null) {
                    // Last resort: the first entry of the variant list.
                    java.util.ArrayList<String> vlist = a.extractHlsVariantUrls(videoId);
                    if (!vlist.isEmpty()) _variant = vlist.get(0);
                }
                if (_variant != null) {
                    videoUrl = MainActivity.getFirstSegmentUrl(positionMs, _variant);
                    // The init URL is fetched only when a first segment URL was found.
                    initUrl = videoUrl != null ? MainActivity.fetchVideoInitUrl(_variant) : null;
                } else {
                    videoUrl = null;
                    initUrl = null;
                }
            }

            // A missing URL or one whose itag isAllowedItag rejects ends the prefetch and aborts
            // the speculative state.
            if (videoUrl == null || !MainActivity.isAllowedItag(videoUrl)) {
                Log.w("MainActivity", "startSpeculativeWholeFileDownload: no resolvable video URL, skip prefetch");
                a.wholeFileCache.abortSpeculative();
                return;
            }

            AudioPlan plan = MainActivity.fetchAudioPlan(videoId, a.selectedAudioLanguage);
            if (plan == null) {
                Log.w("MainActivity", "startSpeculativeWholeFileDownload: no audio rendition, skip prefetch");
                a.wholeFileCache.abortSpeculative();
                return;
            }
            // Checked again because the network calls above take time, during which whole-file
            // mode may have started or the session ended.
            if (a.wholeFileMode || a.sessionAbandoned) return;
            String itag = MainActivity.extractItag(videoUrl);
            a.cachedVideoId = cacheKey;
            // "0" stands in when no itag is found, so cachedVideoItag is never null.
            a.cachedVideoItag = itag != null ? itag : "0";
            a.cachedAudioItag = plan.itag;
            // Reuse the known duration when there is one.
            long durationMs = a.durationMs;
            // A known positive duration is reused; only zero or negative falls back to parsing the
            // video URL.
            if (durationMs <= 0) durationMs = MainActivity.parseDuration(videoUrl);
            // Content lengths of zero or less are shown as "?" in the log line.
            long fetchClen = MainActivity.parseClen(videoUrl);
            long fetchAClen = MainActivity.parseClen(plan.url);
            Log.w("MainActivity", "startSpeculativeWholeFileDownload: prefetching best video(itag=" + a.cachedVideoItag
                    + ", clen=" + (fetchClen > 0 ? MainActivity.formatMegabytes(fetchClen) : "?")
                    + ") + audio, capped at " + 4 + "MB, posMs=" + positionMs);
            // If partial video and complete audio are already cached, resume the whole-file
            // download instead of starting a fresh 4MB speculative one.
            {
                java.io.File _wf = a.wholeFileCache.videoFile(cacheKey, a.cachedVideoItag);
                java.io.File _af = a.wholeFileCache.audioFile(cacheKey, plan.itag);
                boolean _hasVideo = _wf.exists() && _wf.length() > 0;
                // Audio is only checked when partial video exists; resuming needs both.
                boolean _hasAudio = _hasVideo && WholeFileCache.isComplete(_af);
                if (_hasVideo && _hasAudio) {
                    Log.w("MainActivity", "startSpeculativeWholeFileDownload: resumable cache (video " + MainActivity.formatMegabytes(_wf.length()) + " partial + audio done), resuming whole-file from edge instead of speculative prefetch");
                    final String _sAVideoId = videoId;
                    // The loader and a sink carrying the selected audio language are set before
                    // ensureAndPlay, and the final 0 passes no 4 MB cap.
                    a.wholeFileCache.loader = new DownloadTaskState(a, startOffset, 2);
                    a.wholeFileCache.speculativeSink = new TaskDispatcher(a, _sAVideoId, a.selectedAudioLanguage);
                    a.wholeFileCache.ensureAndPlay(cacheKey, a.cachedVideoItag, videoUrl, initUrl, plan.itag, plan.url, positionMs, fetchClen, fetchAClen, durationMs, 0);
                    return;
                }
            }
            a.wholeFileCache.speculativeSink = new TaskDispatcher(1, a, videoId);
            // The last argument caps the speculative download at 4 * 1024 * 1024 = 4194304 bytes.
            a.wholeFileCache.ensureAndPlay(cacheKey, a.cachedVideoItag, videoUrl, initUrl, plan.itag, plan.url, positionMs, fetchClen, fetchAClen, durationMs, 4 * 1024 * 1024L);
        } catch (Throwable t) {
            Log.w("MainActivity", "startSpeculativeWholeFileDownload failed: " + t.getMessage());
            try {
                // The nested catch keeps a failure inside abortSpeculative from escaping run.
                a.wholeFileCache.abortSpeculative();
            } catch (Throwable inner) {
            }
        }
    }
}
