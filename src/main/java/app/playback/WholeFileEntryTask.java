/*
 * Runnable that tries to move one video from HLS to whole-file downloads handled by the activity's
 * wholeFileCache. It skips if whole-file mode is already active, the session is abandoned or the
 * cache has started. Next it replays a cached video and audio pair if both files are non-empty.
 * Otherwise it resolves a video URL and init URL from the master playlist, picks an audio plan,
 * records the chosen itags on the activity and calls ensureAndPlay. Any thrown failure,
 * unresolvable URL or missing audio ends in schedulePlayerRefresh, and HLS stays in use.
 */
package app.playback;

import android.util.Log;

import app.audio.Logger2;

import com.selvaro.dravario.glcasting.MainActivity;

import java.io.File;

public final class WholeFileEntryTask implements Runnable {
    public final MainActivity activity;
    public final String videoId;
    public final long startPositionMs;
    public final String manifestUrl;
    public final String videoUrl;
    public final String masterUrl;
    public final String fallbackItag;
    public final String audioTrackId;

    /**
     * Arguments map in order to videoId, startPositionMs, manifestUrl, videoUrl, masterUrl,
     * fallbackItag and audioTrackId.
     */
    public WholeFileEntryTask(MainActivity a, String e, long v, String vm, String u, String m, String itag, String audio) {
        activity = a; videoId = e; startPositionMs = v; manifestUrl = vm; videoUrl = u; masterUrl = m;
        fallbackItag = itag; audioTrackId = audio;
    }

    @Override public void run() {
        MainActivity a = activity;
        String e = videoId;
        long v = startPositionMs;
        String vm = manifestUrl;
        String u = videoUrl;
        String m = masterUrl;
        String itag = fallbackItag;
        String audio = audioTrackId;
        Logger2 logger = MainActivity.logger;
        try {
            // Stops a second scheduled run from starting another download once whole-file playback
            // has been entered or started.
            if (a.wholeFileMode || a.sessionAbandoned || a.wholeFileCache.started.get()) {
                Log.i("MainActivity", "maybeEnterWholeFileMode: whole-file already active/entered, skip duplicate");
                return;
            }

            String url = u;

            String[] replayPair = a.wholeFileCache.findCachedPair(e);
            if (replayPair != null) {
                File replayCachedVideo = a.wholeFileCache.videoFile(e, replayPair[0]);
                File replayCachedAudio = a.wholeFileCache.audioFile(e, replayPair[1]);
                // Replay needs both cached files to have content; an empty or absent file has
                // length 0 and falls through to a fresh download.
                if (replayCachedVideo.length() > 0 && replayCachedAudio.length() > 0) {
                    Log.w("MainActivity", "maybeEnterWholeFileMode: cached whole-file replay (video itag="
                            + replayPair[0] + ", audio itag=" + replayPair[1] + "), skipping re-download");
                    a.cachedVideoId = e;
                    a.cachedVideoItag = replayPair[0];
                    a.cachedAudioItag = replayPair[1];
                    long replayDuration = a.durationMs > 0 ? a.durationMs : 0;
                    // Replay passes null for every URL and 0 for both sizes; the duration is
                    // clamped to 0 when the activity's value is unknown.
                    a.wholeFileCache.ensureAndPlay(e, replayPair[0], null, null, replayPair[1], null, v, 0, 0, replayDuration, 0);
                    return;
                }
            }

            String initUrl = null;
            // When the manifest URL passes isAllowedItag, url stays the caller's video URL and
            // only the init URL is looked up via the fallbackItag variant. Otherwise the probe
            // result is used, or else the first segment of the best variant, or failing that of
            // the fallbackItag variant.
            if (MainActivity.isAllowedItag(vm)) {
                String trigger = MainActivity.discoverVideoVariantUrl(m, itag);
                if (trigger != null) {
                    initUrl = MainActivity.fetchVideoInitUrl(trigger);
                }
                Log.i("MainActivity", "maybeEnterWholeFileMode: using proven trigger segment as video download URL");
            } else {
                String[] fast = a.probeWorkingVideoWholeUrl(v, m, null);
                if (fast != null) {
                    url = fast[0];
                    initUrl = MainActivity.fetchVideoInitUrl(fast[1]);
                } else {
                    String videoVariantUrl = MainActivity.discoverBestVideoVariantUrl(m);
                    if (videoVariantUrl == null) videoVariantUrl = MainActivity.discoverVideoVariantUrl(m, itag);
                    if (videoVariantUrl != null) {
                        url = MainActivity.getFirstSegmentUrl(v, videoVariantUrl);
                        if (url != null) {
                            initUrl = MainActivity.fetchVideoInitUrl(videoVariantUrl);
                        }
                    } else {
                        url = null;
                    }
                }
            }

            // The chosen URL must itself pass isAllowedItag, so the caller's URL kept on the first
            // path is rejected here if it fails that test.
            if (url == null || !MainActivity.isAllowedItag(url)) {
                Log.w("MainActivity", "maybeEnterWholeFileMode: no resolvable video whole URL (url=" + url + "), staying on HLS");
                a.schedulePlayerRefresh();
                return;
            }

            AudioPlan plan = MainActivity.fetchAudioPlan(m, audio);
            if (plan == null) {
                Log.w("MainActivity", "maybeEnterWholeFileMode: no audio rendition found, staying on HLS");
                a.schedulePlayerRefresh();
                return;
            }
            String videoItag = MainActivity.extractItag(url);
            a.cachedVideoId = e;
            // An itag parsed from the download URL wins; fallbackItag is used only when none can
            // be extracted.
            a.cachedVideoItag = videoItag != null ? videoItag : itag;
            a.cachedAudioItag = plan.itag;

            long audioClen = MainActivity.parseClen(plan.url);
            long videoClen = MainActivity.parseClen(url);
            // Prefers the activity's known duration and only otherwise parses it from the video
            // URL. A clen that is not positive is logged as ? and passed on unchanged.
            long durationMs = a.durationMs > 0 ? a.durationMs : 0;
            if (durationMs <= 0) durationMs = MainActivity.parseDuration(url);

            Log.w("MainActivity", "maybeEnterWholeFileMode: downloading best video(itag=" + a.cachedVideoItag
                    + ", clen=" + (videoClen > 0 ? MainActivity.formatMegabytes(videoClen) : "?")
                    + ", dur=" + (durationMs > 0 ? (durationMs / 1000) + "s" : "?")
                    + ") + audio, init=" + (initUrl != null));
            a.wholeFileCache.ensureAndPlay(e, a.cachedVideoItag, url, initUrl, plan.itag, plan.url, v, videoClen, audioClen, durationMs, 0);
        } catch (Throwable t) {
            Log.e("MainActivity", "maybeEnterWholeFileMode: discovery failed, staying on HLS", t);
            a.schedulePlayerRefresh();
        }
    }
}
