/*
 * Plays media for a cast session: session callbacks for play, scrub and rate become messages on a
 * main-thread Handler that onStart creates once the session is found. For localhost HLS master
 * playlists, helpers fetch and order the variants and probe playlists and segments to pick a
 * playable one. On HTTP 400 errors they restart with the master at a capped bitrate or with the
 * next untried variant. A whole-file mode downloads full video and audio through WholeFileCache
 * and plays them as a merged source. initializePlayer reads preferAvc, maxVideoBitrate,
 * wholeFileMode and pendingSeekMs, so these are set before a start; sessionGeneration and
 * sessionAbandoned let background tasks detect that they are stale.
 */
package com.selvaro.dravario.glcasting;

import app.dlna.DlnaUtils;

import a1.e_2;

import app.media.a1_2;
import app.media.d1_2;

import app.media.extractor.TaskDispatcher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.session.g_2;
import androidx.media3.ui.PlayerView;

import b3.i0_2;

import app.ui.d_2;

import com.dravario.DravaRioService;
import com.sheentech.apsdk.AirPlaySession;
import com.sheentech.apsdk.IAirPlayCastingHandler;
import com.sheentech.apsdk.PlaybackInfo;
import com.selvaro.RenderApplication;

import d2.c_2;

import app.util.collect.s1_2;

import app.playback.AnalyticsEventListener;
import app.playback.AudioPlan;
import app.playback.ControlClickListener;
import app.playback.DownloadTaskState;
import playback.HlsLoadErrorPolicy;
import app.playback.MainActivityTask;
import app.playback.PlayerEventListener;
import app.playback.PlayerSeekTask;
import app.playback.PlayerSurfaceView;
import app.playback.RendererFactory;
import app.playback.SpeculativeWholeFileTask;
import app.playback.StreamSpec;
import app.playback.TrackSelectionCrashGuard;
import playback.TrackSelectionFactory;
import app.playback.WholeFileCache;
import app.playback.WholeFileEntryTask;

import f2.e0_2;
import f2.m_2;

import j2.u_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.audio.Logger2;

import n5.f0_2;

import org.chromium.net.CronetEngine;

import u2.k0_2;
import u2.u0_2;

import x1.b0_2;
import x1.f_2;
import x1.o;
import x1.q0;
import x1.q_2;
import x1.r0_2;
import x1.s_2;
import x1.t0_2;
import x1.t_2;
import x1.x0_2;
import x1.y0_2;
import x1.y_2;
import x1.z0_2;

import x2.j_2;

/**
 * Binds itself to the session named by the intent's session id, as both stop handler and cast
 * handler. Every callback that carries a session id compares it with sessionId and ignores a
 * mismatch, so a late callback from an earlier session has no effect after a rebind.
 */
public final class MainActivity extends d_2 implements AirPlaySession.StopHandler, IAirPlayCastingHandler {

    public static final Logger2 logger = DlnaUtils.getDefaultRenderer();

    /**
     * Computed once at class load as 72 percent of the VM's maximum heap; with a 512 MB maximum it
     * is about 368.6 MB. In this class it is only written to the memory log in initializePlayer.
     */
    public static final long HEAP_SOFT_LIMIT = (long) (Runtime.getRuntime().maxMemory() * 0.72);

    /**
     * onResume sets this to the current activity. The weak reference lets static readers find the
     * activity without keeping a destroyed one alive, and volatile makes the new reference visible
     * to other threads.
     */
    public static volatile WeakReference currentActivity = new WeakReference<>(null);
    /**
     * Static, so the crash guard is installed once per process even when several activity
     * instances are created; onCreate checks it both before and after taking the class lock.
     */
    public static volatile boolean crashGuardInstalled;

    // Duration and position in seconds, reported when a tail stall is treated as ended.
    public long durationSec;
    public long positionSec;

    public PlayerView playerView;
    public View loadingPanel;
    public TextView speedView;
    public AlphaAnimation fadeOut;
    /**
     * Position handed to the next player start. Play requests, restarts and HTTP 400 recovery each
     * overwrite it before they send the start message or post the restart task.
     */
    public long startPositionMs;
    public Uri mediaUri;
    /**
     * Assigned only in initializePlayer, so the whole-file paths that require it do nothing until
     * the first player has been built.
     */
    public d1_2 dataSourceFactory;
    // Codec preference for HLS variant selection and track selection
    public boolean preferAvc;
    /**
     * on_video_play resets the pair to AVC preferred. The first master retry in
     * maybeRecoverFromHttp400 switches a VP9 preference to AVC. initializePlayer turns the flags
     * into a preferred video MIME list, and extractHlsVariantUrls ranks AVC variants first only
     * while preferAvc is true.
     */
    public boolean preferVp9;
    /**
     * Zero means no recovery cap, and initializePlayer then uses 8,000,000. Master recovery sets
     * 100,000 on the first attempt and 80,000 on the second.
     */
    public int maxVideoBitrate;

    // UI (touch menu)
    public View audioMenuPanel;
    public LinearLayout audioMenuList;
    public boolean audioMenuVisible;

    /**
     * Index into audioMenuEntries of the highlighted row. showAudioMenu sets it to the selected
     * track or to 0, and moveAudioMenuSelection wraps it around.
     */
    public int audioMenuIndex;
    public final ArrayList<StreamSpec> audioMenuEntries = new ArrayList<>();
    public e0_2 player;
    public PlayerSurfaceView surfaceView;

    public boolean paused;
    /**
     * Volatile so that a write is visible to get_playback_info, whichever thread calls it;
     * releasePlayer clears it.
     */
    public volatile boolean playerReady;

    /**
     * Stays -1 until a duration is known. get_playback_info treats 0 or less as unknown and also
     * excludes the sentinel Long.MIN_VALUE + 1.
     */
    public volatile long durationMs = -1L;
    public volatile boolean playbackEnded = false;
    /**
     * get_playback_info reports a stall when this is 2, and it allows the tail-stall rule only for
     * 2 or 3; the initial value 1 matches neither.
     */
    public volatile int playbackState = 1;

    public float startPos = 0.0F;
    /**
     * Location from the play request, kept for recovery; playUrl is the variant or master actually
     * handed to the player.
     */
    public String sourceUrl;
    public String playUrl;
    /**
     * True when the localhost master lists an EXT-X-MEDIA audio rendition with a URI. It makes
     * both playback and HTTP 400 recovery use the master itself instead of single variants.
     */
    public boolean hasExternalAudio;
    /**
     * URLs already played for the current request. on_video_play clears it, and variant recovery
     * consults it so that each variant is tried at most once.
     */
    public final ArrayList<String> triedVariants = new ArrayList<>();
    /**
     * Ordered result of extractHlsVariantUrls for the current localhost master. Passing it to
     * resolvePlayableHlsUrl lets main-thread recovery pick a variant without fetching the master
     * again.
     */
    public final ArrayList<String> variantUrls = new ArrayList<>();
    public long lastErrorTimeMs;
    public long lastSeekTimeMs;
    public long lastRecoveryTimeMs;
    public long lastLoadTimeMs;
    public long lastProgressTimeMs;
    public long lastVp9FallbackMs;
    public long lastAvcFallbackMs;
    public boolean instantReplayActive;
    public int http400Count;
    // True once playback switched to the whole-file MergingMediaSource for the
    // current video; disables further master-playlist recovery.
    public boolean wholeFileMode;
    /**
     * Set when a whole-file download starts. While it is set, maybeEnterWholeFileMode waits 15 s
     * between attempts, and HTTP 400 recovery keeps the current frame instead of restarting.
     */
    public boolean wholeFilePending;
    public int retryRound;
    /**
     * Latest segment URL recorded by recordSlicesSegment while a speculative prefetch runs;
     * volatile so a write from any thread is visible.
     */
    public volatile String slicesSegmentUrl;
    // Video id and itags of the whole-file cache entries.
    public String cachedVideoId;
    /**
     * initializePlayer builds the merged source only when the id and both itags are non-empty and
     * both files exist; on_video_play clears all three.
     */
    public String cachedVideoItag;
    public String cachedAudioItag;
    // Language of the currently selected audio track.
    public volatile String selectedAudioLanguage;
    /**
     * Created lazily by maybeEnterWholeFileMode and kept across play requests. on_video_play
     * resets it, and abandonSession cancels it.
     */
    public WholeFileCache wholeFileCache;
    // Start time of the latest whole-file attempt, used for the retry cooldown.
    public long wholeFileAttemptTimeMs;
    public boolean firstFrameRendered;
    public long pendingSeekMs = -1L; // seek to apply once whole-file playback is ready
    /**
     * While this is true, get_playback_info does not post the tail-stall end task. It is cleared
     * on each play request and when the whole-file seek retries give up.
     */
    public volatile boolean seekInProgress = false;
    public long resumeSeekMs = -1L;
    public long lastSeekTargetMs = -1L;
    public long scrubTargetMs = -1L; // overrides the recovery start position once
    /**
     * Reset on each play request, when whole-file playback starts and when the seek retries give
     * up.
     */
    public volatile boolean bufferingHold = false;
    public boolean wholeFileUnsupported = false; // whole-file container unsupported for this session
    // Set when the AirPlay session has been abandoned; background work must stop.
    public volatile boolean sessionAbandoned = false;
    /**
     * Incremented by every play request and every abandonSession. requestSpeculativePrefetch and
     * maybeEnterWholeFileMode capture it when they start and pass the captured value to their
     * loaders and tasks.
     */
    public volatile long sessionGeneration = 0L;
    /**
     * Last reported position in ms, set to -1 by a play request. get_playback_info reports 0 until
     * it turns positive and measures the tail-stall distance from it.
     */
    public long positionMs = -1L;
    /**
     * Number of master restarts for the current request; maybeRecoverFromHttp400 stops restarting
     * at 2.
     */
    public int masterRecoveryCount;
    public long lastPositionUpdateMs;
    public boolean playbackReady;
    /**
     * Guarded by keepaliveLock. playWholeFileSources creates it only while it is null.
     * stopMediaKeepalive shuts it down and nulls it, so a later whole-file start can create a new
     * one.
     */
    public ScheduledExecutorService keepaliveExecutor;
    /**
     * Created on the first initializePlayer call and reused by later rebuilds; onDestroy shuts it
     * down.
     */
    private ExecutorService cronetExecutor;
    public final Object keepaliveLock = new Object();
    /**
     * elapsedRealtime of the last play request; the tail-stall rule applies only 6 s or more after
     * it.
     */
    public long playRequestTimeMs;
    /**
     * Lets the tail-stall end task be posted only once per play request; on_video_play clears it.
     */
    public boolean tailStallEnded;
    /**
     * -1 means not yet bound; onStart then reads the id from the intent extra, which gives 0 when
     * the extra is missing.
     */
    public long sessionId = -1L;
    public AirPlaySession session;
    public final PlaybackInfo playbackInfo = new PlaybackInfo();
    /**
     * Main-looper handler created in onStart once the session is found. Each bind in onStart
     * replaces it, after removing everything queued on the old one.
     */
    public Handler handler;
    /**
     * onStart posts this 500 ms after binding, and onStop removes it.
     */
    public e_2 delayedStartTask;

    /**
     * Result of the static probe below; VP9 variants count as preferred only when it is true.
     */
    public static final boolean HAS_VP9_HW_DECODER;

    static {
        // The probe stops at the first hardware decoder, never an encoder, that lists either VP9
        // MIME type. Any exception from the codec list leaves the result false.
        boolean vp9Hw = false;
        crashGuardInstalled = false;
        try {
            MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
            for (MediaCodecInfo info : codecInfos) {
                if (info.isEncoder()) continue;
                // From API 29 the platform flag decides. Before that, a codec whose lowercase name
                // does not start with "omx.google." counts as hardware, and a codec with a null
                // name counts as software.
                final boolean isHardware = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? info.isHardwareAccelerated()
                        : (info.getName() != null && !info.getName().toLowerCase(Locale.US).startsWith("omx.google."));
                if (!isHardware) continue;
                for (String type : info.getSupportedTypes()) {
                    if ("video/x-vnd.on2.vp9".equalsIgnoreCase(type)
                            || "video/x-vnd.on2.vp9.2".equalsIgnoreCase(type)) {
                        vp9Hw = true;
                        Log.i("MainActivity", "detectVp9HardwareDecoder: found " + info.getName() + " (" + type + ")");
                        break;
                    }
                }
                if (vp9Hw) break;
            }
        } catch (Exception e) {
            Log.w("MainActivity", "detectVp9HardwareDecoder: probe failed, assume no VP9", e);
        }
        if (!vp9Hw) {
            Log.i("MainActivity", "detectVp9HardwareDecoder: no VP9 hardware decoder, will prefer AVC");
        }
        HAS_VP9_HW_DECODER = vp9Hw;
    }

    /**
     * Installs the crash guard once, inflates the layout, shows the loading panel and adds a
     * PlayerSurfaceView to the content frame. Playback itself starts later, from session callbacks
     * and from the handler that onStart creates.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        logger.debug("MainActivity: --onCreate");
        super.onCreate(savedInstanceState);
        // Checked twice, the second time under the class lock, so two instances created at once
        // cannot wrap the handler twice. The previous default handler is passed to the guard.
        if (!crashGuardInstalled) {
            synchronized (MainActivity.class) {
                if (!crashGuardInstalled) {
                    Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(new TrackSelectionCrashGuard(h));
                    crashGuardInstalled = true;
                }
            }
        }

        setContentView(net.basicgo.unicast.R.layout.glcasting_activity);
        playerView = findViewById(net.basicgo.unicast.R.id.glcasting_view);
        loadingPanel = findViewById(net.basicgo.unicast.R.id.loading_panel);
        speedView = findViewById(net.basicgo.unicast.R.id.tv_speed);
        fadeOut = new AlphaAnimation(1f, 0f);

        // Audio menu
        audioMenuPanel = findViewById(net.basicgo.unicast.R.id.audio_menu_panel);
        audioMenuList = findViewById(net.basicgo.unicast.R.id.audio_menu_list);

        View infoView = findViewById(net.basicgo.unicast.R.id.info_view);
        if (infoView != null) {
            infoView.setClickable(true);
            infoView.setOnClickListener(new ControlClickListener(this, 1));
        }

        // showLoading(false) starts this one-second fade when it hides the panel.
        fadeOut.setDuration(1000L);
        showLoading(true);

        Context context = getApplicationContext();

        // Only the presence of the extra matters here; initializePlayer later requires the scheme
        // and license URL values.
        final boolean hasDrm = getIntent().hasExtra("drm_scheme");
        if (hasDrm) {
            try {
                // A false result shows a toast, but creation continues. The checked exception is
                // rethrown unchecked, which ends onCreate.
                if (!a2.a_2.s(context))
                    Toast.makeText(context, net.basicgo.unicast.R.string.error_unsupported_video, Toast.LENGTH_LONG).show();
            } catch (a2.p_2 e) {
                throw new RuntimeException(e);
            }
        }

        // The surface is told whether DRM is in use; initializePlayer later attaches the player to
        // it.
        PlayerSurfaceView surface = new PlayerSurfaceView(context, hasDrm, new app.render.ControllerOptions(context, 1));
        ((FrameLayout) playerView.findViewById(net.basicgo.unicast.R.id.glcasting_content_frame)).addView(surface);
        surfaceView = surface;

        // Test hook: play local files through the whole-file MergingMediaSource path.
        if (getIntent().getBooleanExtra("test_merged_playback", false)) {
            Log.w("MainActivity", "onCreate: TEST_MERGED requested, starting local whole-file playback");
            // On a fresh instance the handler is still null here, because onStart creates it, so a
            // main-looper Handler posts the test task.
            Handler h = handler != null ? handler : new Handler(Looper.getMainLooper());
            h.post(new MainActivityTask(this, 9));
        }
    }

    /**
     * Blocking check with 1.5 s connect and read timeouts. It returns true at the first
     * #EXT-X-MEDIA line (prefix compared ignoring case) that contains TYPE=AUDIO and a non-empty
     * URI attribute, such as #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="a",URI="a.m3u8". Any exception,
     * including one from getInputStream on an HTTP error status, returns false.
     */
    public static boolean hasExternalAudioRendition(String masterUrl) {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            conn = (HttpURLConnection) new URL(masterUrl).openConnection();
            conn.setConnectTimeout(1500);
            conn.setReadTimeout(1500);
            conn.setRequestMethod("GET");
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && line.startsWith("#")
                        && line.regionMatches(true, 0, TAG_EXT_X_MEDIA, 0, TAG_EXT_X_MEDIA.length())
                        && line.toUpperCase(Locale.US).contains("TYPE=AUDIO")
                        && !TextUtils.isEmpty(extractUriAttribute(line))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.w("MainActivity", "hasExternalAudioRenditionInMaster: check failed, reason=" + e.getClass().getSimpleName() + ":" + e.getMessage());
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public final void logMemory(String phase) { logHeap(phase); }

    /**
     * Logs the Java heap in use (total minus free), the VM maximum, native heap bytes and both
     * memory classes; the classes print -1 when the ActivityManager service is missing.
     */
    public final void logHeap(String phase) {
        Runtime rt = Runtime.getRuntime();
        long total = rt.totalMemory();
        long used = total - rt.freeMemory();
        long max = rt.maxMemory();
        long nativeAlloc = Debug.getNativeHeapAllocatedSize();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = am != null ? am.getMemoryClass() : -1;
        int largeMemClass = am != null ? am.getLargeMemoryClass() : -1;
        Log.w("MainActivity", "heap[" + phase + "]: used=" + formatMegabytes(used)
                + ", total=" + formatMegabytes(total)
                + ", max=" + formatMegabytes(max)
                + ", native=" + formatMegabytes(nativeAlloc)
                + ", memClass=" + memClass + "MB"
                + ", largeMemClass=" + largeMemClass + "MB");
    }

    /**
     * Position for a recovery restart, in order of precedence. A pending scrub target comes first
     * and is consumed once. Without a player the result is 0. When window 0 of a timeline with p()
     * false reports a() or i, which the log calls live or dynamic, the result is also 0. Otherwise
     * it is X() minus 1000, floored at 0, so X() of 65,400 gives 64,400 and X() of 600 gives 0.
     */
    public final long resolveRecoveryStartPosition() {
        long pendingTarget = scrubTargetMs;
        if (pendingTarget >= 0) {
            // Resetting the target here means only the first recovery after a scrub jumps to it.
            scrubTargetMs = -1;
            Log.w("MainActivity", "resolveRecoveryStartPosition: using scrub-target override " + pendingTarget + "ms");
            return pendingTarget;
        }
        e0_2 current = player;
        if (current == null) {
            return 0L;
        }
        try {
            r0_2 timeline = current.N();
            if (!timeline.p()) {
                q0 window = new q0();
                timeline.n(0, window);
                if (window.a() || window.i) {
                    Log.w("MainActivity", "resolveRecoveryStartPosition: live/dynamic, reset to live edge");
                    return 0L;
                }
            }
        } catch (Exception e) {
            // A failed timeline probe falls through to the position fallback instead of aborting
            // recovery.
            Log.w("MainActivity", "resolveRecoveryStartPosition: timeline probe failed", e);
        }
        return Math.max(0L, player.X() - 1000L);
    }

    /**
     * Rebuilds the player at the same place. It takes playUrl, or mediaUri when playUrl is empty,
     * sets startPositionMs to X() minus 1000 floored at 0, releases the current player and posts
     * task 4 on the handler.
     */
    public final void restartPlaybackFromCurrentPosition(String reason) {
        if (player == null) {
            Log.w("MainActivity", "restartPlaybackFromCurrentPosition: skip, player is null, reason=" + reason);
            return;
        }
        String targetUrl = playUrl;
        if (TextUtils.isEmpty(targetUrl) && mediaUri != null) {
            targetUrl = mediaUri.toString();
        }
        if (TextUtils.isEmpty(targetUrl)) {
            Log.w("MainActivity", "restartPlaybackFromCurrentPosition: skip, targetUrl is empty, reason=" + reason);
            return;
        }
        long pos = Math.max(0L, player.X() - 1000L);
        startPositionMs = pos;
        mediaUri = Uri.parse(targetUrl);
        Log.w("MainActivity", "restartPlaybackFromCurrentPosition: reason=" + reason + ", posMs=" + pos + ", url=" + targetUrl);
        // Without a handler the fields are updated, but the player is neither released nor
        // restarted.
        if (handler != null) {
            // Releasing before posting means the posted task starts with no player in place.
            releasePlayer();
            handler.post(new MainActivityTask(this, 4));
        }
    }

    /**
     * Posts task 6 on the handler; does nothing until onStart has created one.
     */
    public final void schedulePlayerRefresh() {
        final Handler h = this.handler;
        if (h == null) {
            return;
        }
        h.post(new MainActivityTask(this, 6));
    }

    // Retries the whole-file seek every 1.5s up to 8 times, then resumes playback.
    public final void retryWholeFileSeek(final int nRetry, final long retryPositionMs) {
        // Retries only in whole-file mode with a live player. An nRetry of 8 or less posts another
        // PlayerSeekTask 1.5 s later. From 9 on, or with no handler, the seek and buffering flags
        // are cleared and L0(true) is called. Outside whole-file mode nothing happens.
        e0_2 current = player;
        if (current != null && wholeFileMode && nRetry <= 8) {
            Handler h = handler;
            if (h != null) {
                h.postDelayed(new PlayerSeekTask(this, retryPositionMs, nRetry), 1500L);
                return;
            }
        }
        if (current != null && wholeFileMode) {
            seekInProgress = false;
            bufferingHold = false;
            player.L0(true);
        }
    }

    /**
     * A faster 200 ms poll, allowed up to an nRetry of 30. Past that limit, outside whole-file
     * mode or without a handler, it just stops and leaves seekInProgress and bufferingHold
     * unchanged.
     */
    public final void pollWholeFileSeek(final int nRetry, final long retryPosMs) {
        if (player == null || !wholeFileMode || nRetry > 30) {
            return;
        }
        Handler h = handler;
        if (h == null) {
            return;
        }
        h.postDelayed(new PlayerSeekTask(retryPosMs, this, nRetry, 0), 200L);
    }

    public final void setLoadingVisible(boolean loading) { showLoading(loading); }

    /**
     * Showing clears any running fade first, so an earlier fade cannot hide the panel again, and
     * brings the panel above the surface view. Hiding acts only when the panel is shown: it starts
     * the one-second fade and sets the panel to GONE.
     */
    public final void showLoading(boolean loading) {
        if (loading) {
            loadingPanel.clearAnimation();
            loadingPanel.setVisibility(View.VISIBLE);
            loadingPanel.bringToFront();
            loadingPanel.requestLayout();
        } else {
            if (loadingPanel.isShown()) {
                loadingPanel.startAnimation(fadeOut);
                loadingPanel.setVisibility(View.GONE);
            }
        }
    }

    // Starts a speculative whole-file prefetch when the cache is idle.
    public final void requestSpeculativePrefetch(final long scrubMs, final String videoId, final String videoItag) {
        // No prefetch starts once whole-file playback has begun or after the session was
        // abandoned.
        if (wholeFileMode) return;
        if (sessionAbandoned) return;
        // In this class the cache is created by maybeEnterWholeFileMode and the factory by
        // initializePlayer. Idle means the cache is neither speculating nor started.
        if (wholeFileCache != null && dataSourceFactory != null) {
            if (!wholeFileCache.isSpeculating() && !wholeFileCache.started.get()) {
                // Mark speculating before the worker starts.
                WholeFileCache cache = wholeFileCache;
                synchronized (cache.lock) {
                    cache.speculative = true;
                    cache.speculativeDone = false;
                    // cancelled is cleared so that an earlier cancel does not carry over into this
                    // attempt.
                    cache.cancelled = false;
                }
                Log.i("WholeFilePlayback", "requestSpeculative: speculative whole-file prefetch requested");
                // The captured generation goes to both the loader, built with argument 1, and the
                // worker. maybeEnterWholeFileMode installs a loader with argument 2 when it takes
                // over.
                final long generation = this.sessionGeneration;
                wholeFileCache.loader = new DownloadTaskState(this, generation, 1);
                // A new single-thread executor serves each request. Calling shutdown right after
                // execute lets the task run to completion and then ends the thread.
                final ExecutorService es = Executors.newSingleThreadExecutor();
                es.execute(new SpeculativeWholeFileTask(this, videoId, scrubMs, videoItag, generation));
                es.shutdown();
            }
        }
    }

    /**
     * A second call does nothing because the field has been nulled. shutdownNow interrupts a
     * running keepalive task, and nulling the field lets playWholeFileSources start a new one.
     */
    public final void stopMediaKeepalive() {
        synchronized (this.keepaliveLock) {
            ExecutorService es = this.keepaliveExecutor;
            if (es != null) {
                es.shutdownNow();
                this.keepaliveExecutor = null;
                Log.w("MainActivity", "media keepalive stopped");
            }
        }
    }

    /**
     * Fills the shared PlaybackInfo and returns the same instance on every call; a wrong session
     * id returns it unchanged. Near the end of known content it reports playback as finished
     * instead of buffering; otherwise it converts the millisecond fields to seconds.
     */
    @Override
    public final PlaybackInfo get_playback_info(long session) {
        if (this.sessionId != session) {
            Log.e("MainActivity", "Invalid session id " + session);
            return this.playbackInfo;
        }
        float start = this.startPos;
        if (start > 0.0f) {
            int startCompare = start < 86400.0f ? -1 : (start == 86400.0f ? 0 : 1);
        }
        long duration = this.durationMs;
        // The tail-stall rule needs a known duration: not the sentinel Long.MIN_VALUE + 1, above
        // 0, and playback not already ended.
        if (duration != -9223372036854775807L && duration > 0 && !this.playbackEnded) {
            int state = this.playbackState;
            // State 2 or 3 within 2,500 ms of the end counts, together with at least 6 s since the
            // play request. For example, duration 180,000 and position 178,200 leave 1,800 ms, so
            // the content is reported finished.
            if ((state == 2 || state == 3) && duration - this.positionMs <= 2500) {
                long now = SystemClock.elapsedRealtime();
                long requestTime = this.playRequestTimeMs;
                // The 6 s wait keeps a play request that starts near the end from being reported
                // finished at once; a request time of 0 or less never qualifies.
                if (requestTime > 0 && now - requestTime >= 6000) {
                    // Duration and position both become the larger of the two second-based fields,
                    // with rate 0 and readyToPlay false.
                    long bufferedDuration = Math.max(this.durationSec, this.positionSec);
                    this.playbackInfo.duration = bufferedDuration;
                    this.playbackInfo.position = (float) this.playbackInfo.duration;
                    this.playbackInfo.rate = 0.0d;
                    this.playbackInfo.stallCount = 1;
                    this.playbackInfo.readyToPlay = false;
                    // Task 0 is posted to the UI thread once per play request, and never while a
                    // seek is in progress. The finished values are still returned on every
                    // qualifying call.
                    if (!this.tailStallEnded && !this.seekInProgress) {
                        this.tailStallEnded = true;
                        Log.w("MainActivity", "get_playback_info: treat tail buffering stall as ended, pos=" + this.positionSec + "s, dur=" + this.durationSec + "s");
                        runOnUiThread(new MainActivityTask(this, 0));
                    }
                    return this.playbackInfo;
                }
            }
        }
        // Seconds come from milliseconds when durationMs is positive, so 95,500 becomes 95.5;
        // otherwise durationSec is used. A position of 0 or less reports 0.
        this.playbackInfo.duration = this.durationMs > 0 ? this.durationMs / 1000.0d : this.durationSec;
        long position = this.positionMs;
        this.playbackInfo.position = position > 0 ? (float) (position / 1000.0d) : 0.0f;
        // State 2 reports rate 1 with a stall even while paused; other states report rate 1 unless
        // paused.
        if (this.playbackState == 2) {
            this.playbackInfo.rate = 1.0d;
            this.playbackInfo.stallCount = 1;
        } else {
            this.playbackInfo.rate = (!this.paused) ? 1.0d : 0.0d;
            this.playbackInfo.stallCount = 0;
        }
        // Ready when the player reported ready, or when a duration is known and either
        // playbackReady is set or whole-file mode is active.
        this.playbackInfo.readyToPlay = this.playerReady
                || (this.playbackReady && this.durationMs > 0)
                || (this.wholeFileMode && this.durationMs > 0);
        Log.d("MainActivity", String.format("get_playback_info: duration = %f, position = %f",
                Double.valueOf(this.playbackInfo.duration), Float.valueOf(this.playbackInfo.position)));
        return this.playbackInfo;
    }

    /**
     * Passes the position to the handler as a boxed Float in a MSG_SEEK message, so the seek is
     * handled on the main thread. It needs the handler that onStart creates.
     */
    @Override
    public final void on_video_scrub(long session, float position) {
        Log.i("MainActivity", String.format("on_video_scrub: position = %f", Float.valueOf(position)));
        if (this.sessionId != session) {
            Log.e("MainActivity", "Invalid session id " + session);
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_SEEK;
        msg.obj = Float.valueOf(position);
        this.handler.sendMessage(msg);
    }

    /**
     * Same pattern as on_video_scrub, with MSG_RATE and the rate value.
     */
    @Override
    public final void on_video_rate(long session, float value) {
        Log.i("MainActivity", String.format("on_video_rate: value = %f", Float.valueOf(value)));
        if (this.sessionId != session) {
            Log.e("MainActivity", "Invalid session id " + session);
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_RATE;
        msg.obj = Float.valueOf(value);
        this.handler.sendMessage(msg);
    }

    /**
     * Stops background work and schedules the exit 2 s later. A new play request, a new intent or
     * onStart within that time removes the pending MSG_FINISH and keeps the activity.
     */
    @Override
    public final void on_video_stop(long session) {
        Log.i("MainActivity", "on_video_stop: ");
        if (this.sessionId != session) {
            Log.e("MainActivity", "Invalid session id " + session);
            return;
        }
        this.playbackReady = false;
        Log.w("MainActivity", "on_video_stop valid session, schedule exit");
        abandonSession();
        delayToExit();
    }

    public final void hideAudioMenu() {
        audioMenuVisible = false;
        View panel = audioMenuPanel;
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * Adding the size before the modulo keeps the index non-negative when moving up. With 3
     * entries, index 0 and delta -1 give (0 - 1 + 3) % 3 = 2.
     */
    public final void moveAudioMenuSelection(int delta) {
        if (audioMenuEntries.isEmpty()) return;
        audioMenuIndex = (audioMenuIndex + delta + audioMenuEntries.size()) % audioMenuEntries.size();
        highlightAudioMenuSelection();
    }

    /**
     * Applies the highlighted entry as a track override. The entry's itagRank is read as the audio
     * group index, maxHeight as the track index within that group and mimeType as the label. The
     * menu is hidden in every case, including when nothing could be applied.
     */
    public final void applyAudioMenuSelection() {
        if (audioMenuEntries.isEmpty() || audioMenuIndex < 0) return;
        final StreamSpec spec = audioMenuEntries.get(audioMenuIndex);
        int audioGroupIdx = spec.itagRank;
        int audioTrackIdx = spec.maxHeight;
        String label = spec.mimeType;
        e0_2 current = player;
        if (current != null) {
            z0_2 tracks = current.F();
            if (tracks != null) {
                int audioGroupCounter = 0;
                e9.a_2 it = tracks.a.listIterator(0);
                while (true) {
                    if (!it.hasNext()) {
                        Log.w("MainActivity", "audio menu: audio group " + audioGroupIdx + " not found (stale?)");
                        break;
                    }
                    y0_2 group = (y0_2) it.next();
                    // Only groups passing the same b.c == 1 filter as showAudioMenu are counted.
                    // The counter therefore matches the indices stored there, as long as the track
                    // list has not changed since the menu was built.
                    if (group.b.c != 1) continue;
                    if (audioGroupCounter == audioGroupIdx) {
                        // A builder made from the current parameters receives an override for that
                        // group and a one-element track index list; the built parameters go back
                        // to the player through m().
                        t0_2 override = new t0_2(group.b, e9.k0_2.o(audioTrackIdx));
                        j_2 currentParams = (j_2) this.player.Q();
                        currentParams.getClass();
                        x2.i builder = new x2.i(currentParams);
                        builder.e(override);
                        x0_2 params = builder.a();
                        this.player.m(params);
                        Log.w("MainActivity", "audio menu: override audio group " + audioGroupIdx + " -> track " + audioTrackIdx + " (" + label + ")");
                        break;
                    }
                    audioGroupCounter++;
                }
            }
        }
        hideAudioMenu();
    }

    /**
     * Unlike on_video_stop, it has no session id to check and leaves playbackReady unchanged.
     */
    @Override
    public final void onSessionStop() {
        Log.w("MainActivity", "onSessionStop called");
        // Abandon background work before scheduling the exit.
        abandonSession();
        delayToExit();
    }

    /**
     * Resets all per-request state, resolves the URL to hand to the player and sends
     * MSG_START_PLAYER. For a localhost master it first fetches and orders the variants, checks
     * for an external audio rendition and may start a speculative task; these network calls run on
     * the calling thread.
     */
    @Override
    public final void on_video_play(long session, String location, float start_pos) {
        Log.i("MainActivity", String.format("on_video_play: location = %s, start_pos = %f", location, Float.valueOf(start_pos)));
        if (this.sessionId != session) {
            Log.e("MainActivity", "Invalid session id " + session);
            return;
        }
        // Cancels an exit scheduled by a recent stop, so a new play within 2 s keeps the activity.
        if (this.handler != null) {
            this.handler.removeMessages(MSG_FINISH);
        }
        this.positionMs = -1;
        this.playRequestTimeMs = SystemClock.elapsedRealtime();
        this.tailStallEnded = false;

        // Detect known incompatible URLs before attempting playback
        if (location != null && location.contains("play.itunes.apple.com")) {
            // Such URLs never reach the player: task 8 runs on the UI thread, and the request ends
            // without a start message.
            Log.w("MainActivity", "on_video_play: Apple Music URL requires iPhone session auth, cannot play directly: " + location);
            runOnUiThread(new MainActivityTask(this, 8));
            return;
        }

        this.startPos = start_pos;
        // The float is truncated to a long and treated as milliseconds, and anything over
        // 86,400,000 (one day) starts at 0. For example, 12,345.9 gives 12,345 and 90,000,000
        // gives 0.
        long start_pos_ms = (long) start_pos;
        long safe_start_pos_ms = start_pos_ms > 86_400_000L ? 0L : start_pos_ms;
        this.startPositionMs = safe_start_pos_ms;
        Log.i("MainActivity", String.format("on_video_play: start_pos=%.3f ms -> rawMs=%d startPosition=%d",
                Float.valueOf(start_pos), Long.valueOf(start_pos_ms), Long.valueOf(this.startPositionMs)));
        this.sourceUrl = location;
        this.hasExternalAudio = false;
        this.triedVariants.clear();
        this.variantUrls.clear();
        this.masterRecoveryCount = 0;
        this.http400Count = 0;
        this.wholeFileMode = false;
        this.wholeFilePending = false;
        this.seekInProgress = false;
        this.bufferingHold = false;
        this.wholeFileUnsupported = false;
        this.retryRound = 0;
        this.slicesSegmentUrl = null;
        // Clearing the abandon flag revives a session that was stopped earlier. The generation
        // bump marks work started for the previous request as stale, and the keepalive of the
        // previous whole-file playback is stopped.
        this.sessionAbandoned = false;
        this.sessionGeneration++;
        stopMediaKeepalive();
        this.cachedVideoId = null;
        this.cachedVideoItag = null;
        this.cachedAudioItag = null;
        this.pendingSeekMs = -1L;
        this.resumeSeekMs = -1L;
        this.lastSeekTargetMs = -1L;
        this.scrubTargetMs = -1L;
        hideAudioMenu();
        // The cache is reset, and its loader and speculative sink are dropped, so callbacks wired
        // for the previous request are no longer attached.
        if (this.wholeFileCache != null) {
            this.wholeFileCache.reset();
            this.wholeFileCache.loader = null;
            this.wholeFileCache.speculativeSink = null;
        }

        // Every play request starts with AVC preferred and no bitrate cap, whatever
        // HAS_VP9_HW_DECODER says; in this method the detection only appears in the log line.
        this.maxVideoBitrate = 0;
        this.preferAvc = true;
        this.preferVp9 = false;

        Log.i("MainActivity", "on_video_play: codec pref avc=" + this.preferAvc + ", vp9=" + this.preferVp9 + " (vp9Hw=" + HAS_VP9_HW_DECODER + ")");
        // If extraction throws, the audio check is skipped too, leaving hasExternalAudio false and
        // variantUrls empty.
        if (isLocalhostMaster(location)) {
            try {
                variantUrls.addAll(extractHlsVariantUrls(location));
                this.hasExternalAudio = hasExternalAudioRendition(location);
                if (this.hasExternalAudio) {
                    Log.i("MainActivity", "on_video_play: detected external audio rendition in localhost master");
                }
            } catch (Exception e) {
                Log.w("MainActivity", "on_video_play: extract variants failed, reason=" + e.getClass().getSimpleName() + ":" + e.getMessage());
            }
        }

        String resolvedUrl;
        // With an external audio rendition the master itself is played, since single variant
        // playlists do not carry the EXT-X-MEDIA audio entries. Otherwise a concrete variant is
        // resolved. Passing triedVariants selects the recovery rules of resolvePlayableHlsUrl,
        // which on the main thread pick from variantUrls without network access.
        if (isLocalhostMaster(location) && this.hasExternalAudio) {
            Log.i("MainActivity", "on_video_play: use localhost master due to external audio rendition");
            resolvedUrl = location;
        } else {
            resolvedUrl = resolvePlayableHlsUrl(location, this.triedVariants, this.variantUrls);
        }
        this.playUrl = resolvedUrl;
        if (!TextUtils.isEmpty(resolvedUrl)) {
            this.triedVariants.add(resolvedUrl);
        }
        if (isLocalhostMaster(location)) {
            // For a localhost master, an empty result, or a result that is still the master
            // without external audio, aborts the request before any start message is sent.
            if (TextUtils.isEmpty(resolvedUrl) || (isLocalhostMaster(resolvedUrl) && !this.hasExternalAudio)) {
                Log.e("MainActivity", "on_video_play: cannot resolve concrete variant from localhost master playlist");
                return;
            }
            Log.i("MainActivity", "on_video_play: localhost master playlist, startPosition=" + this.startPositionMs);
        }

        this.mediaUri = Uri.parse(resolvedUrl);

        // Speculative whole-file prefetch (localhost only, best-effort).
        if (isLocalhostMaster(location)) {
            // The task receives the start position, this activity and the master URL. It runs on
            // its own single-thread executor, which shuts down after the task.
            long scrubMs = this.startPositionMs;
            if (!wholeFileMode && !sessionAbandoned) {
                final ExecutorService es = Executors.newSingleThreadExecutor();
                es.execute(new i0_2(scrubMs, this, location, 1));
                es.shutdown();
            }
        }

        // The start message carries the raw float; startPositionMs has already been set from it.
        Message msg = Message.obtain();
        msg.what = MSG_START_PLAYER;
        msg.obj = Float.valueOf(start_pos);
        this.handler.sendMessage(msg);
    }

    // Recovers from HLS HTTP 400 errors on a localhost master: restarts with the master
    // (external audio) or with the next untried variant.
    public final void fallbackToHlsVariant(String reason) { maybeRecoverFromHttp400(reason); }

    /**
     * Debounced to one attempt per 1.5 s and limited to localhost master sources. With an external
     * audio rendition it restarts the master at most twice with a lower bitrate cap, unless
     * whole-file playback is active or pending. Without one it moves on to the next untried
     * variant. Each restart sets playUrl, mediaUri and startPositionMs before sending
     * MSG_START_PLAYER.
     */
    public final void maybeRecoverFromHttp400(String reason) {
        long now = SystemClock.elapsedRealtime();
        // lastRecoveryTimeMs is updated before the source check, so a failure from a non-localhost
        // source also opens a new 1.5 s window.
        if (now - lastRecoveryTimeMs < 1500) return;
        lastRecoveryTimeMs = now;
        if (!isLocalhostMaster(sourceUrl)) return;
        if (hasExternalAudio) {
            // While whole-file playback is active or pending, or its download has started, the cap
            // is cleared and task 3 is posted instead of a restart.
            if (wholeFileMode || wholeFilePending || wholeFileCache != null && wholeFileCache.started.get()) {
                // Keep current playback position/frame intact while whole-file download runs.
                maxVideoBitrate = 0;
                Log.w("MainActivity", "maybeRecoverFromHlsHttp400: whole-file mode active, keeping last frame while downloading, waiting for merged source, reason=" + reason);
                if (handler != null) handler.post(new MainActivityTask(this, 3));
                return;
            }
            // Master attempts: the first switches a VP9 preference to AVC with no cap, or else
            // caps at 100,000; the second caps at 80,000; a third is logged and dropped. With AVC
            // preferred, two 400 errors therefore give caps of 100,000 and then 80,000.
            int attempt = masterRecoveryCount;
            if (attempt >= 2) {
                Log.w("MainActivity", "maybeRecoverFromHlsHttp400: max master recovery reached, reason=" + reason);
                return;
            }
            masterRecoveryCount = attempt + 1;
            if (masterRecoveryCount == 1) {
                if (preferVp9) {
                    preferAvc = true;
                    preferVp9 = false;
                    maxVideoBitrate = 0;
                    Log.w("MainActivity", "maybeRecoverFromHlsHttp400: VP9 CDN 400, switching to AVC");
                } else {
                    maxVideoBitrate = 100000;
                }
            } else {
                maxVideoBitrate = 80000;
            }
            playUrl = sourceUrl;
            startPositionMs = resolveRecoveryStartPosition();
            mediaUri = Uri.parse(sourceUrl);
            Log.w("MainActivity", "maybeRecoverFromHlsHttp400: external audio rendition, restart with master #" + masterRecoveryCount + " bitrate=" + maxVideoBitrate + " pos=" + startPositionMs + " " + sourceUrl + ", reason=" + reason);
            if (handler != null) {
                handler.sendEmptyMessage(MSG_START_PLAYER);
            }
            return;
        }
        // Without an external rendition, the next candidate comes from the cached variant list. A
        // master URL is never accepted here, and an already-tried URL ends recovery.
        String failedUrl = sourceUrl;
        String nextUrl = resolvePlayableHlsUrl(failedUrl, triedVariants, variantUrls);
        if (TextUtils.isEmpty(nextUrl)) {
            Log.w("MainActivity", "maybeRecoverFromHlsHttp400: no more fallback variant available, reason=" + reason);
            return;
        }
        if (isLocalhostMaster(nextUrl)) {
            Log.w("MainActivity", "maybeRecoverFromHlsHttp400: skip unsafe master fallback " + nextUrl);
            return;
        }
        if (triedVariants.contains(nextUrl)) {
            Log.w("MainActivity", "maybeRecoverFromHlsHttp400: variant already tried " + nextUrl);
            return;
        }
        // Recording the URL before restarting keeps this variant from being picked again if it
        // fails too.
        triedVariants.add(nextUrl);
        playUrl = nextUrl;
        startPositionMs = resolveRecoveryStartPosition();
        mediaUri = Uri.parse(nextUrl);
        Log.w("MainActivity", "maybeRecoverFromHlsHttp400: retry with next variant " + nextUrl + ", pos=" + startPositionMs + ", reason=" + reason);
        if (handler != null) {
            handler.sendEmptyMessage(MSG_START_PLAYER);
        }
    }

    /**
     * Binary megabytes with one decimal in the US locale; 3,670,016 bytes gives "3.5MB".
     */
    public static String formatMegabytes(long bytes) {
        return String.format(Locale.US, "%.1fMB", Float.valueOf(bytes / (1024.0f * 1024.0f)));
    }

    public static boolean isLocalhostMaster(String url) {
        return url != null && url.contains("localhost") && url.contains("master.m3u8");
    }

    /**
     * Builds a media item for the URI with default configurations. Only localhost URLs containing
     * ".m3u8" get a u_2 configuration whose field a is 30,000 instead of the default one.
     */
    public static y_2 buildMediaItem(Uri uri) {
        o clippingBuilder = new o();
        u4.b_2 drmConfig = new u4.b_2();
        List streamKeys = Collections.EMPTY_LIST;
        s1_2 subtitleConfigurations = s1_2.m;
        u_2 loadConfig = new u_2();
        x1.u_2 requestMetadata = x1.u_2.d;
        String uri_string = uri.toString();
        if (uri_string.contains("localhost") && uri_string.contains(".m3u8")) {
            u_2 localConfig = new u_2();
            localConfig.a = 30_000L;
            loadConfig = new s_2(localConfig).a();
        }
        z4.a_2.q(drmConfig.e == null || drmConfig.d != null);
        final t_2 localConfiguration = new t_2(uri, null, drmConfig.d != null ? new x1.r_2(drmConfig) : null, null, streamKeys, null, subtitleConfigurations, -9223372036854775807L);
        return new y_2("", new q_2(clippingBuilder), localConfiguration, new s_2(loadConfig), b0_2.J, requestMetadata);
    }

    /**
     * Switches the activity to whole-file playback of downloaded files: it sets wholeFileMode,
     * starts the keepalive, stores the clamped seek and posts task 5. The file arguments are only
     * used for logging here. Nothing happens without a cache or after the session was abandoned.
     */
    public static void playWholeFileSources(MainActivity activity, File video, File audio, long seekMs) {
        if (activity.wholeFileCache == null) {
            Log.w("MainActivity", "playWholeFileSources: skip, helper not ready");
            return;
        }
        if (activity.sessionAbandoned) {
            Log.w("MainActivity", "playWholeFileSources: skip, session abandoned (video=" + video.getName() + ")");
            return;
        }
        // Set before the player is rebuilt, so HTTP 400 recovery and maybeEnterWholeFileMode stop
        // acting and initializePlayer takes its whole-file branches.
        activity.wholeFileMode = true;
        // Media keepalive while whole-file playback runs from a localhost master.
        synchronized (activity.keepaliveLock) {
            if (activity.keepaliveExecutor == null) {
                String source = activity.sourceUrl;
                if (source != null && isLocalhostMaster(source)) {
                    activity.keepaliveExecutor = Executors.newSingleThreadScheduledExecutor();
                    // Runs first 30 s after start and then 30 s after each run ends; it is started
                    // only when the source is a localhost master.
                    activity.keepaliveExecutor.scheduleWithFixedDelay(new MainActivityTask(activity, 7), 30000L, 30000L, TimeUnit.MILLISECONDS);
                    Log.w("MainActivity", "media keepalive started (every 30000ms) for whole-file playback");
                }
            }
        }
        activity.bufferingHold = false;
        TextView speed = activity.speedView;
        if (speed != null) speed.setText("");
        // A negative seek becomes 0. A non-negative pendingSeekMs makes initializePlayer pass
        // false to L0 instead of true.
        activity.pendingSeekMs = Math.max(0L, seekMs);
        Log.w("MainActivity", "playWholeFileSources: switching to MergingMediaSource, video=" + video.getName() + ", audio=" + audio.getName() + ", pendingSeekMs=" + activity.pendingSeekMs);
        final Handler h = activity.handler;
        if (h != null) {
            h.post(new MainActivityTask(activity, 5));
        }
    }

    /**
     * Density-scaled pixels, rounded: 10 at density 2.0 gives 20, and 7 at 1.5 gives 10.5, which
     * rounds to 11.
     */
    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Colors each child by audioMenuIndex: opaque green 0xFF56CB3C for the match and transparent
     * for the rest. Child order matches audioMenuEntries because showAudioMenu adds one row per
     * entry, in order.
     */
    public final void highlightAudioMenuSelection() {
        if (audioMenuList == null) return;
        for (int i = 0; i < audioMenuList.getChildCount(); i++) {
            View child = audioMenuList.getChildAt(i);
            if (i == audioMenuIndex) child.setBackgroundColor(0xFF56CB3C);
            else child.setBackgroundColor(0x00000000);
        }
    }

    /**
     * Returns d of the first track, in group order, whose group passes the b.c == 1 filter, whose
     * e flag is set and whose d is non-empty. Returns null when tracks is null or nothing
     * qualifies.
     */
    public static String getSelectedAudioLanguage(final z0_2 tracks) {
        if (tracks == null) return null;
        e9.a_2 it = tracks.a.listIterator(0);
        while (it.hasNext()) {
            y0_2 g = (y0_2) it.next();
            if (g.b.c != 1) continue;
            for (int i = 0; i < g.a; i++) {
                if (!g.e[i]) continue;
                final String lang = g.a(i).d;
                if (!TextUtils.isEmpty(lang)) return lang;
            }
        }
        return null;
    }

    /**
     * Records the URL only while a speculative prefetch runs, and only when the URL contains the
     * hard-coded segment host, contains "slices" ignoring case and carries an allowed itag. A
     * later match overwrites an earlier one, and url must not be null.
     */
    public static void recordSlicesSegment(MainActivity activity, String url) {
        WholeFileCache cache = activity.wholeFileCache;
        if (cache != null && cache.isSpeculating() && url.contains("googlevideo.com")
                && url.toLowerCase(Locale.US).contains("slices") && isAllowedItag(url)) {
            activity.slicesSegmentUrl = url;
        }
    }

    /**
     * Tries to switch to whole-file playback when a segment URL from the hard-coded host arrives.
     * After guards for mode, support, player and a 15 s cooldown, it gathers the position,
     * selected audio language, master URL, video id and itag. It then either promotes a running
     * speculative prefetch or starts a WholeFileEntryTask on a new executor.
     */
    public static void maybeEnterWholeFileMode(MainActivity activity, String segmentUrl) {
        if (activity.wholeFileMode) {
            return;
        }
        if (activity.wholeFileUnsupported) {
            Log.i("MainActivity", "maybeEnterWholeFileMode: skip (whole-file container unsupported this session)");
            return;
        }
        if (activity.player == null) {
            Log.w("MainActivity", "maybeEnterWholeFileMode: skip, player is null");
            return;
        }
        if (TextUtils.isEmpty(segmentUrl) || !segmentUrl.contains("googlevideo.com")) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // The cooldown applies only while an attempt is pending: an attempt less than 15,000 ms
        // old blocks a new one, and an older one does not.
        if (activity.wholeFilePending && now - activity.wholeFileAttemptTimeMs < 15000L) {
            Log.i("MainActivity", "maybeEnterWholeFileMode: in retry cooldown, skip");
            return;
        }
        // The position is taken before any download begins and passed to the task; negative values
        // become 0.
        long posMs = Math.max(0L, activity.player.X());
        e0_2 current = activity.player;
        String audioLanguage = null;
        if (current != null) {
            try {
                String language = getSelectedAudioLanguage(current.F());
                if (language != null) {
                    Log.i("MainActivity", "getSelectedAudioLanguage: ".concat(language));
                    activity.selectedAudioLanguage = language;
                }
                audioLanguage = language;
            } catch (Exception e) {
                g_2.u(e, new StringBuilder("getSelectedAudioLanguage failed: "), "MainActivity");
            }
        }
        // The localhost master from the play request is preferred; otherwise the URL currently
        // played is used.
        String masterUrl;
        if (activity.sourceUrl != null && isLocalhostMaster(activity.sourceUrl)) {
            masterUrl = activity.sourceUrl;
        } else {
            masterUrl = activity.playUrl;
        }
        String videoId = extractVideoId(segmentUrl);
        String videoItag = extractItag(segmentUrl);
        long contentLength = parseClen(segmentUrl);
        // Without an id, itag, master URL or data source factory nothing starts, and the pending
        // flag is cleared below, so the next segment may try again at once.
        if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(videoItag) && !TextUtils.isEmpty(masterUrl)) {
            d1_2 factory = activity.dataSourceFactory;
            if (factory != null) {
                if (activity.wholeFileCache == null) {
                    activity.wholeFileCache = new WholeFileCache(activity, factory, activity.handler);
                }
                // The pending flag and attempt time are set before the download, so repeated
                // segment callbacks within 15 s are turned away.
                activity.wholeFilePending = true;
                activity.wholeFileAttemptTimeMs = now;
                long generation = activity.sessionGeneration;
                WholeFileCache cache = activity.wholeFileCache;
                // The loader gets argument 2, where the speculative path uses 1, and the sink
                // carries the master URL and audio language.
                cache.loader = new DownloadTaskState(activity, generation, 2);
                cache.speculativeSink = new TaskDispatcher(activity, masterUrl, audioLanguage);
                promote:
                {
                    // An existing speculative prefetch is promoted instead of starting a second
                    // download. The exception is a prefetch whose thread is running while its
                    // video file is still empty: that one is aborted and a fresh download starts.
                    if (cache.isSpeculating()) {
                        if (activity.wholeFileCache.videoFile != null && activity.wholeFileCache.prefetchRunning.get()) {
                            File file = activity.wholeFileCache.videoFile;
                            if ((file != null ? file.length() : 0L) <= 0L) {
                                Log.w("MainActivity", "maybeEnterWholeFileMode: speculative prefetch dead (started, 0 bytes), restarting fresh download");
                                activity.wholeFileCache.abortSpeculative();
                                break promote;
                            }
                        }
                        File file = activity.wholeFileCache.videoFile;
                        Log.w("MainActivity", "maybeEnterWholeFileMode: promoting speculative prefetch (head start "
                                + formatMegabytes(file != null ? file.length() : 0L) + ")");
                        WholeFileCache speculativeCache = activity.wholeFileCache;
                        // Under the cache lock, a cancelled prefetch ends the attempt with the
                        // pending flag still set. Otherwise the done flag and a zero limit are
                        // set, and notifyAll wakes any thread waiting on the lock.
                        synchronized (speculativeCache.lock) {
                            if (speculativeCache.cancelled) {
                                return;
                            }
                            speculativeCache.speculativeDone = true;
                            speculativeCache.speculativeLimit = 0L;
                            speculativeCache.lock.notifyAll();
                        }
                        Log.i("WholeFilePlayback", "promote: speculative whole-file prefetch promoted to real download");
                        return;
                    }
                }
                Log.w("MainActivity", "maybeEnterWholeFileMode: downloading whole video(itag=" + videoItag + ", clen="
                        + (contentLength > 0L ? formatMegabytes(contentLength) : "?") + ") + audio, posMs=" + posMs);
                // segmentUrl is passed twice, together with the id, position, master URL, itag and
                // audio language.
                ExecutorService es = Executors.newSingleThreadExecutor();
                es.execute(new WholeFileEntryTask(activity, videoId, posMs, segmentUrl, segmentUrl, masterUrl, videoItag, audioLanguage));
                es.shutdown();
                return;
            }
        }
        Log.w("MainActivity", "maybeEnterWholeFileMode: missing discovery inputs, abort. vid=" + videoId + " itag=" + videoItag
                + " master=" + masterUrl + " factory=" + (activity.dataSourceFactory != null));
        activity.wholeFilePending = false;
    }

    /**
     * Picks an audio rendition from the master and returns a plan for its first segment.
     * Renditions are #EXT-X-MEDIA lines with TYPE=AUDIO and a URI. The one whose LANGUAGE equals
     * desiredLang wins, else the first with DEFAULT=YES, else the first. Its playlist's first URI
     * line that has the hard-coded host and an itag gives the AudioPlan; otherwise the result is
     * null.
     */
    public static AudioPlan fetchAudioPlan(String masterUrl, String desiredLang) {
        if (TextUtils.isEmpty(masterUrl)) return null;
        try {
            final ArrayList<String[]> audioGroups = new ArrayList<>();
            for (String line : fetchPlaylistLines(masterUrl)) {
                final String trimmed = line.trim();
                if (!trimmed.regionMatches(true, 0, TAG_EXT_X_MEDIA, 0, TAG_EXT_X_MEDIA.length())) continue;
                if (!trimmed.toUpperCase(Locale.US).contains("TYPE=AUDIO")) continue;
                final String uri = extractUriAttribute(trimmed);
                if (TextUtils.isEmpty(uri)) continue;
                audioGroups.add(new String[] { uri, trimmed });
            }
            if (audioGroups.isEmpty()) return null;

            String[] picked = null;
            if (!TextUtils.isEmpty(desiredLang)) {
                for (String[] e : audioGroups) {
                    final String attrs = e[1];
                    if (attrs == null) continue;
                    // A LANGUAGE value stops at a quote, comma or space. The comparison ignores
                    // case and treats '-' and '_' alike, so "en-US" matches LANGUAGE="en_us".
                    final Matcher m = Pattern.compile("LANGUAGE\\s*=\\s*[\"']?([^\"',\\s]+)", Pattern.CASE_INSENSITIVE).matcher(attrs);
                    if (!m.find()) continue;
                    final String lang = m.group(1).replace('-', '_');
                    if (desiredLang.replace('-', '_').toLowerCase(Locale.US).equals(lang.toLowerCase(Locale.US))) {
                        picked = e;
                        break;
                    }
                }
            }
            if (picked == null) {
                for (String[] e : audioGroups) {
                    final String attrs = e[1];
                    if (attrs != null && Pattern.compile("DEFAULT\\s*=\\s*YES", Pattern.CASE_INSENSITIVE).matcher(attrs).find()) {
                        picked = e;
                        break;
                    }
                }
            }
            if (picked == null) picked = audioGroups.get(0);
            Log.i("MainActivity", "fetchAudioPlan: prefer lang=" + desiredLang
                    + ", default=" +
                    (picked[1] != null
                            && Pattern.compile("DEFAULT\\s*=\\s*YES", Pattern.CASE_INSENSITIVE)
                            .matcher(picked[1]).find())
                    + " -> " + picked[0]);

            // A relative rendition URI is resolved against the master URL.
            final String playlistUrl = new URL(new URL(masterUrl), picked[0]).toString();
            for (String line : fetchPlaylistLines(playlistUrl)) {
                final String s = line.trim();
                if (s.isEmpty() || s.startsWith("#")) continue;
                if (!s.contains("googlevideo.com")) continue;
                final String itag = extractItag(s);
                if (itag == null) continue;
                Log.i("MainActivity", "fetchAudioPlan: audio itag=" + itag + ", playlist=" + playlistUrl);
                return new AudioPlan(itag, s, 0);
            }
        } catch (Exception e) {
            g_2.u(e, new StringBuilder("fetchAudioPlan failed: "), "MainActivity");
            return null;
        }
        return null;
    }

    /**
     * False when the URL has no itag, the itag is not a number, or it is in isExcludedItag's list.
     */
    public static boolean isAllowedItag(String url) {
        final String itag = extractItag(url);
        if (itag == null) return false;
        try {
            return !isExcludedItag(Integer.parseInt(itag));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Only the path form "/itag/N/" is checked, so a URL that carries the itag as a query
     * parameter never counts here.
     */
    public static boolean isVideoOnlyItag(String url) {
        return !TextUtils.isEmpty(url) && (
                url.contains("/itag/269/")
                        || url.contains("/itag/233/")
                        || url.contains("/itag/234/")
                        || url.contains("/itag/229/")
                        || url.contains("/itag/230/")
                        || url.contains("/itag/231/")
                        || url.contains("/itag/232/")
                        || url.contains("/itag/270/")
        );
    }

    /**
     * Reads the CODECS value of a stream-info line: it finds CODECS ignoring case, takes the first
     * '=' after it and skips spaces and tabs. A quoted value runs to the closing quote, an
     * unquoted one to the next comma. CODECS="avc1.4d401f,mp4a.40.2" gives true, HVC1 also counts,
     * and an empty quoted value or missing CODECS gives false.
     */
    public static boolean isAvcCodec(String streamInfLine) {
        if (TextUtils.isEmpty(streamInfLine)) return false;
        String upper = streamInfLine.toUpperCase(Locale.US);
        int codecsIdx = upper.indexOf(TAG_CODECS);
        if (codecsIdx < 0) return false;
        int equalIdx = upper.indexOf('=', codecsIdx);
        if (equalIdx < 0) return false;
        int vStart = equalIdx + 1;
        if (vStart >= streamInfLine.length()) return false;
        while (vStart < streamInfLine.length()) {
            char c = streamInfLine.charAt(vStart);
            if (c != ' ' && c != '\t') break;
            vStart++;
        }
        if (vStart >= streamInfLine.length()) return false;
        char quote = streamInfLine.charAt(vStart);
        String codecs;
        if (quote == '"' || quote == '\'') {
            int closeQuote = streamInfLine.indexOf(quote, vStart + 1);
            if (closeQuote <= vStart + 1) return false;
            codecs = streamInfLine.substring(vStart + 1, closeQuote).toUpperCase(Locale.US);
        } else {
            int commaPos = streamInfLine.indexOf(',', vStart);
            if (commaPos < 0) commaPos = streamInfLine.length();
            codecs = streamInfLine.substring(vStart, commaPos).toUpperCase(Locale.US);
        }
        return codecs.contains("AVC1") || codecs.contains("H264") || codecs.contains("AVC3") || codecs.contains("HVC1");
    }

    /**
     * Fixed itag set: such variants are skipped as whole-file video candidates and rejected by
     * isAllowedItag.
     */
    public static boolean isExcludedItag(int itag) {
        return itag == 171 || itag == 172
                || itag == 249 || itag == 250 || itag == 251
                || itag == 139 || itag == 140 || itag == 141
                || itag == 325 || itag == 599 || itag == 327 || itag == 328
                || itag == 233 || itag == 234 || itag == 256 || itag == 258;
    }

    /**
     * "itag/" or "itag=" followed by digits is tried first, then the URL-encoded "itag%3D" or
     * "itag%3d"; "…/itag/22/…" gives "22". The patterns are compiled on each call.
     */
    public static String extractItag(String url) {
        if (url == null) return null;
        Matcher m = Pattern.compile("itag[/=](\\d+)").matcher(url);
        if (m.find()) return m.group(1);
        m = Pattern.compile("itag%3[Dd](\\d+)").matcher(url);
        if (m.find()) return m.group(1);
        return null;
    }

    /**
     * The path form "id/" after '?', '&' or '/' is tried before the query form "id=". The id needs
     * at least six letters, digits, '_' or '-', so "/id/abc123/itag/22" gives "abc123". url must
     * not be null, because Pattern.matcher throws on null.
     */
    public static String extractVideoId(String url) {
        Matcher m = Pattern.compile("[?&/]id/([A-Za-z0-9_-]{6,})").matcher(url);
        if (m.find()) return m.group(1);
        m = Pattern.compile("[?&]id=([A-Za-z0-9_-]{6,})").matcher(url);
        if (m.find()) return m.group(1);
        return null;
    }

    // Extract a quoted/unquoted URI attribute value (e.g. URI="...") from an #EXT tag line.
    public static String extractUriAttribute(String line) {
        if (TextUtils.isEmpty(line)) return null;
        final String up = line.toUpperCase(Locale.US);
        // Adding 3 inside the body moves the next indexOf past the current match, so a "URI" that
        // is not followed by '=' is not found again.
        for (int idx = up.indexOf("URI"); idx >= 0; idx = up.indexOf("URI", idx)) {
            idx += 3;
            int p = idx;
            while (p < line.length() && (line.charAt(p) == ' ' || line.charAt(p) == '\t')) p++;
            if (p >= line.length() || line.charAt(p) != '=') continue;
            p++;
            while (p < line.length() && (line.charAt(p) == ' ' || line.charAt(p) == '\t')) p++;
            if (p >= line.length()) return null;
            // A quoted value ends at the same quote character and may contain commas; an unquoted
            // one ends at the next comma and is trimmed. An empty value returns null without
            // searching further, and #EXT-X-MAP:URI="init.mp4" gives init.mp4.
            char q = line.charAt(p);
            if (q == '"' || q == '\'') {
                int end = line.indexOf(q, p + 1);
                if (end <= p + 1) return null;
                return line.substring(p + 1, end);
            }
            int end = line.indexOf(',', p);
            if (end < 0) end = line.length();
            if (end <= p) return null;
            return line.substring(p, end).trim();
        }
        return null;
    }

    /**
     * Returns the URI of the first #EXT-X-MAP line that has one, resolved against the playlist
     * URL; null when there is none or the fetch fails.
     */
    public static String fetchVideoInitUrl(String videoM3u8Url) {
        if (TextUtils.isEmpty(videoM3u8Url)) return null;
        try {
            for (String line : fetchPlaylistLines(videoM3u8Url)) {
                final String s = line.trim();
                if (!s.regionMatches(true, 0, TAG_EXT_X_MAP, 0, TAG_EXT_X_MAP.length())) continue;
                final String uri = extractUriAttribute(s);
                if (TextUtils.isEmpty(uri)) continue;
                return new URL(new URL(videoM3u8Url), uri).toString();
            }
        } catch (Exception e) {
            g_2.u(e, new StringBuilder("fetchVideoInitUrl failed: "), "MainActivity");
            return null;
        }
        return null;
    }

    /**
     * The URL-encoded "clen%3d", in any case, is preferred over "clen=". Digits are read from that
     * offset in the URL until the first non-digit, so "…&clen=1048576&…" gives 1048576. A missing
     * key or no digits gives -1, and url must not be null.
     */
    public static long parseClen(String url) {
        final String lower = url.toLowerCase(Locale.US);
        int idx = lower.indexOf("clen%3d");
        int skip;
        if (idx < 0) {
            idx = lower.indexOf("clen=");
            skip = 5;
        } else {
            skip = 7;
        }
        if (idx < 0) return -1L;
        int start = idx + skip;
        long val = 0;
        boolean any = false;
        for (int i = start; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c < '0' || c > '9') break;
            val = val * 10 + (c - '0');
            any = true;
        }
        return any ? val : -1L;
    }

    /** Returns dur in milliseconds, or 0 if not found. */
    public static long parseDuration(String url) {
        // The encoded "dur%3d" is preferred over "dur=". Digits and dots are collected, parsed as
        // seconds and truncated to ms, so "dur=212.345" gives 212,345. A value such as "1.2.3"
        // fails to parse and gives 0, as does a zero duration.
        final String lower = url.toLowerCase(Locale.US);
        int idx = lower.indexOf("dur%3d");
        int skip;
        if (idx < 0) {
            idx = lower.indexOf("dur=");
            skip = 4;
        } else {
            skip = 6;
        }
        if (idx < 0) return 0L;
        int start = idx + skip;
        int end = start;
        while (end < url.length()) {
            char c = url.charAt(end);
            if ((c >= '0' && c <= '9') || c == '.') {
                end++;
            } else {
                break;
            }
        }
        if (end <= start) return 0L;
        try {
            double secs = Double.parseDouble(url.substring(start, end));
            return secs > 0 ? (long) (secs * 1000) : 0L;
        } catch (NumberFormatException ignored) {
            return 0L;
        }
    }

    /**
     * A prefix match on the upper-cased line, so longer tags sharing a prefix also count;
     * #EXT-X-PART-INF matches #EXT-X-PART, for example. resolvePlayableHlsUrl treats a match as a
     * sign that a playlist carries media.
     */
    public static boolean isHlsMetadataTag(String line) {
        if (TextUtils.isEmpty(line)) return false;
        String upper = line.toUpperCase(Locale.US);
        return upper.startsWith(TAG_EXTINF)
                || upper.startsWith(TAG_EXT_X_PART)
                || upper.startsWith(TAG_EXT_X_MAP)
                || upper.startsWith(TAG_EXT_X_BYTERANGE)
                || upper.startsWith(TAG_EXT_X_TARGETDURATION)
                || upper.startsWith(TAG_EXT_X_MEDIA_SEQUENCE)
                || upper.startsWith(TAG_EXT_X_ENDLIST);
    }

    // Variant playlist URL -> {preferred codec (1/0), bandwidth, height}.
    public static HashMap<String, long[]> variantInfoMap(String masterUrl) {
        // Lines come from fetchPlaylistLines; an error returns whatever was collected so far,
        // possibly an empty map.
        HashMap<String, long[]> map = new HashMap<>();
        if (TextUtils.isEmpty(masterUrl)) return map;
        try {
            URL base = new URL(masterUrl);
            String streamInf = null;
            for (String line : fetchPlaylistLines(masterUrl)) {
                String trimmed = line.trim();
                if (!trimmed.isEmpty()) {
                    if (trimmed.startsWith("#")) {
                        if (trimmed.regionMatches(true, 0, TAG_EXT_X_STREAM_INF, 0, TAG_EXT_X_STREAM_INF.length())) {
                            streamInf = trimmed;
                        }
                        continue;
                    }
                    if (!trimmed.contains(".m3u8")) {
                        continue;
                    }
                    if (streamInf != null) {
                        String variantUrl = new URL(base, trimmed).toString();
                        // A VP09 codec counts as preferred only with a VP9 hardware decoder, and
                        // any other codec always counts. Missing BANDWIDTH gives -1 and missing
                        // RESOLUTION a height of Integer.MAX_VALUE.
                        // BANDWIDTH=2500000,RESOLUTION=1280x720,CODECS="avc1.4d401f" gives {1,
                        // 2500000, 720}.
                        long preferred = (streamInf.toUpperCase(Locale.US).contains("VP09") ? HAS_VP9_HW_DECODER : true) ? 1L : 0L;
                        Matcher bandwidthMatcher = Pattern.compile("BANDWIDTH=(\\d+)", Pattern.CASE_INSENSITIVE).matcher(streamInf);
                        long bandwidth = bandwidthMatcher.find() ? Long.parseLong(bandwidthMatcher.group(1)) : -1L;
                        Matcher resolutionMatcher = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)", Pattern.CASE_INSENSITIVE).matcher(streamInf);
                        map.put(variantUrl, new long[]{preferred, bandwidth,
                                resolutionMatcher.find() ? Integer.parseInt(resolutionMatcher.group(2)) : Integer.MAX_VALUE});
                    }
                }
                // The pending stream info is cleared by an empty line or once a .m3u8 line has
                // used it. Other tags and non-.m3u8 lines skip this reset through continue, so the
                // attributes survive until the next .m3u8 line.
                streamInf = null;
            }
        } catch (Exception e) {
            g_2.u(e, new StringBuilder("variantInfoMap failed: "), "MainActivity");
            return map;
        }
        return map;
    }

    // Picks the variant up to 1080p with the preferred codec, then the highest bandwidth.
    public static String discoverBestVideoVariantUrl(String masterUrl) {
        // Parses variants the same way as variantInfoMap. Heights over 1080 are skipped, and a
        // variant without RESOLUTION counts as Integer.MAX_VALUE, so it is skipped too. The first
        // remaining variant starts as best. A preferred one replaces a non-preferred best whatever
        // its bandwidth, and a non-preferred one never replaces a preferred best. With equal
        // preference only a strictly higher bandwidth wins, so ties keep the earlier variant.
        if (TextUtils.isEmpty(masterUrl)) return null;
        try {
            URL base = new URL(masterUrl);
            ArrayList<String[]> variants = new ArrayList<>();
            String streamInf = null;
            for (String line : fetchPlaylistLines(masterUrl)) {
                String trimmed = line.trim();
                if (!trimmed.isEmpty()) {
                    if (trimmed.startsWith("#")) {
                        if (trimmed.regionMatches(true, 0, TAG_EXT_X_STREAM_INF, 0, TAG_EXT_X_STREAM_INF.length())) {
                            streamInf = trimmed;
                        }
                        continue;
                    }
                    if (!trimmed.contains(".m3u8")) {
                        continue;
                    }
                    if (streamInf != null) {
                        variants.add(new String[]{new URL(base, trimmed).toString(), streamInf});
                    }
                }
                streamInf = null;
            }
            String bestUrl = null;
            long bestBandwidth = -1L;
            boolean bestPreferred = false;
            for (String[] variant : variants) {
                boolean pick = true;
                String attrs = variant[1];
                long bandwidth;
                Matcher matcher;
                if (attrs != null && (matcher = Pattern.compile("BANDWIDTH=(\\d+)", Pattern.CASE_INSENSITIVE).matcher(attrs)).find()) {
                    bandwidth = Long.parseLong(matcher.group(1));
                } else {
                    bandwidth = -1L;
                }
                int height = Integer.MAX_VALUE;
                if (attrs != null) {
                    Matcher resolutionMatcher = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)", Pattern.CASE_INSENSITIVE).matcher(attrs);
                    if (resolutionMatcher.find()) {
                        height = Integer.parseInt(resolutionMatcher.group(2));
                    }
                }
                if (height > 1080) {
                    continue;
                }
                boolean preferred;
                if (attrs == null) {
                    preferred = false;
                } else if (attrs.toUpperCase(Locale.US).contains("VP09")) {
                    preferred = HAS_VP9_HW_DECODER;
                } else {
                    preferred = true;
                }
                // Example: a 1080p VP09 variant at 4,000,000 on a device without a VP9 hardware
                // decoder, followed by a 720p AVC variant at 2,000,000. The AVC variant wins
                // because it is preferred.
                if (bestUrl != null) {
                    if (preferred != bestPreferred) {
                        pick = preferred;
                    } else if (bandwidth <= bestBandwidth) {
                        pick = false;
                    }
                }
                if (pick) {
                    bestUrl = variant[0];
                    bestPreferred = preferred;
                    bestBandwidth = bandwidth;
                }
            }
            if (bestUrl != null) {
                Log.i("MainActivity", "discoverBestVideoVariantUrl: " + bestUrl + " (bw=" + bestBandwidth + ", preferred=" + bestPreferred + ")");
            }
            return bestUrl;
        } catch (Exception e) {
            g_2.u(e, new StringBuilder("discoverBestVideoVariantUrl failed: "), "MainActivity");
            return null;
        }
    }

    /**
     * Returns the first variant line whose resolved URL contains the itag in path, query or
     * encoded form. Returns null when either argument is empty, nothing matches or the fetch
     * fails.
     */
    public static String discoverVideoVariantUrl(String masterUrl, String itag) {
        if (!TextUtils.isEmpty(masterUrl) && !TextUtils.isEmpty(itag)) {
            try {
                URL base = new URL(masterUrl);
                for (String line : fetchPlaylistLines(masterUrl)) {
                    String trimmed = line.trim();
                    if (!trimmed.isEmpty() && !trimmed.startsWith("#") && trimmed.contains(".m3u8")) {
                        String variantUrl = new URL(base, trimmed).toString();
                        if (!variantUrl.contains("itag/" + itag) && !variantUrl.contains("itag=" + itag)
                                && !variantUrl.contains("itag%3D" + itag) && !variantUrl.contains("itag%3d" + itag)) {
                            continue;
                        }
                        Log.i("MainActivity", "discoverVideoVariantUrl: itag=" + itag + " -> " + variantUrl);
                        return variantUrl;
                    }
                }
            } catch (Exception e) {
                g_2.u(e, new StringBuilder("discoverVideoVariantUrl failed: "), "MainActivity");
            }
        }
        return null;
    }

    public final void startPlayer(long startPositionMs, String url) { initializePlayer(startPositionMs, url); }

    /**
     * Builds a new player for url. DRM extras, when present, produce a DRM session manager. Data
     * comes from a Cronet-based factory combined with a fallback factory, and the wrapped result
     * is stored in dataSourceFactory. The type from the extension extra or the URI selects a DASH,
     * HLS, progressive or local merged source, and in whole-file mode cached files can replace it.
     * Load control, track limits and codec preference follow the activity's fields.
     */
    public final void initializePlayer(long startPositionMs, String url) {
        Intent intent = getIntent();
        intent.getAction();
        Uri uri = Uri.parse(url);
        boolean hasDrm = intent.hasExtra("drm_scheme");
        k2.o drmSessionManager;
        // With the scheme extra present, the scheme and license URL must both be there. The
        // getClass() calls throw NullPointerException when either is missing or a1_2.A returns
        // null.
        if (hasDrm) {
            String drmScheme = intent.getStringExtra("drm_scheme");
            drmScheme.getClass();
            String licenseUrl = intent.getStringExtra("drm_license_url");
            licenseUrl.getClass();
            UUID drmUuid = a1_2.A(drmScheme);
            drmUuid.getClass();
            c2.n_2 licenseDataSourceFactory = new c2.n_2(0);
            a3.h drmCallback = new a3.h(licenseUrl, false, licenseDataSourceFactory);
            HashMap keyRequestParameters = new HashMap<>();
            UUID defaultUuid = f_2.a;
            int[] tunnelingTrackTypes = new int[0];
            f0_2 drmLoadErrorPolicy = new f0_2();
            drmSessionManager = new k2.f_2(drmUuid, drmCallback, keyRequestParameters, false, tunnelingTrackTypes, true, drmLoadErrorPolicy);
        } else {
            drmSessionManager = k2.o.a;
        }
        CronetEngine cronetEngine = RenderApplication.getInstance().cronetEngine;
        // One executor is created for the activity's lifetime and shared by every Cronet factory
        // built here.
        if (cronetExecutor == null) {
            cronetExecutor = Executors.newSingleThreadExecutor();
        }
        ExecutorService service = cronetExecutor;
        c_2 cronetFactory = new c_2(cronetEngine, service);
        cronetFactory.m = 8000;
        cronetFactory.n = 30000;
        c2.n_2 httpFactory = new c2.n_2(0);
        httpFactory.b = 4000;
        httpFactory.e = 20000;
        httpFactory.f = true;
        // The combined upstream factory is wrapped with this activity, and the stored result is
        // what maybeEnterWholeFileMode passes to WholeFileCache.
        d1_2 upstreamFactory = new d1_2(cronetFactory, httpFactory, 28, false);
        d1_2 factory = new d1_2(this, upstreamFactory);
        dataSourceFactory = factory;
        ab.c_2 sourceFactory = new ab.c_2(factory);
        // largeHeap prints true when the maximum exceeds 314,572,800 bytes (300 MB); the 64 MB cap
        // is a fixed number that is only printed here.
        Log.i("MainActivity", "memory_config: maxHeap=" + formatMegabytes(Runtime.getRuntime().maxMemory())
                + ", largeHeap=" + (Runtime.getRuntime().maxMemory() > 314572800L)
                + ", mediaObjectCap=" + formatMegabytes(67108864L)
                + ", heapSoftLimit=" + formatMegabytes(HEAP_SOFT_LIMIT));
        HlsLoadErrorPolicy loadErrorPolicy = new HlsLoadErrorPolicy();
        String extension = intent.getStringExtra("extension");
        int type;
        // An extension extra overrides detection from the URI.
        if (TextUtils.isEmpty(extension)) {
            type = a1_2.N(uri);
        } else {
            type = a1_2.O(extension);
        }
        String message = "initializePlayer: -" + type + " ,Uri: " + uri;
        logger.debug(message);
        File filesDir = getFilesDir();
        boolean testMerged = intent.getBooleanExtra("test_merged_playback", false);
        k0_2 mergedSource = null;
        u2.a_2 mediaSource;
        // The test path needs the flag and the local test video. It builds a merged source from a
        // separate WholeFileCache, which is not stored in wholeFileCache.
        if (testMerged && new File(filesDir, "yt_video_test.mp4").exists()) {
            Log.w("MainActivity", "initializePlayer: TEST_MERGED local whole-file playback");
            Handler h = this.handler;
            mediaSource = new WholeFileCache(this, factory, h)
                    .buildMergedSource(new File(filesDir, "yt_video_test.mp4"), new File(filesDir, "yt_audio_test.adts"));
        } else if (type == 0) {
            DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(sourceFactory);
            dashFactory.c = new bb.e_2(drmSessionManager, 1);
            mediaSource = dashFactory.d(buildMediaItem(uri));
        } else if (type == 4) {
            if (uri.toString().contains("m3u8")) {
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(sourceFactory);
                hlsFactory.k = false;
                hlsFactory.j = loadErrorPolicy;
                hlsFactory.i = new bb.e_2(drmSessionManager, 1);
                mediaSource = hlsFactory.d(buildMediaItem(uri));
            } else {
                d3.o extractorsFactory = new d3.o();
                m6.d_2 progressiveFactory = new m6.d_2(9, extractorsFactory);
                f0_2 progressiveLoadErrorPolicy = new f0_2();
                y_2 mediaItem = buildMediaItem(uri);
                mediaItem.b.getClass();
                mediaSource = new u0_2(mediaItem, factory, progressiveFactory, drmSessionManager, progressiveLoadErrorPolicy, 1048576, null);
            }
        } else if (type == 2) {
            // Both HLS branches use the same factory settings, including HlsLoadErrorPolicy.
            HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(sourceFactory);
            hlsFactory.k = false;
            hlsFactory.j = loadErrorPolicy;
            hlsFactory.i = new bb.e_2(drmSessionManager, 1);
            mediaSource = hlsFactory.d(buildMediaItem(uri));
        } else {
            if (type != 3 && type != 1) {
                throw new IllegalStateException();
            }
            mediaSource = null;
        }
        // In whole-file mode with a known id and both itags, the merged source replaces whatever
        // was built above, but only when both cached files exist and are non-empty; otherwise the
        // HLS source stays.
        if (wholeFileMode && wholeFileCache != null && !TextUtils.isEmpty(cachedVideoId)
                && !TextUtils.isEmpty(cachedVideoItag) && !TextUtils.isEmpty(cachedAudioItag)) {
            File video = wholeFileCache.videoFile(cachedVideoId, cachedVideoItag);
            File audio = wholeFileCache.audioFile(cachedVideoId, cachedAudioItag);
            if (video.exists() && video.length() > 0L && audio.exists() && audio.length() > 0L) {
                mergedSource = wholeFileCache.buildMergedSource(video, audio);
            } else {
                Log.w("MainActivity", "maybeBuildWholeFileMediaSource: cache incomplete, fall back to HLS");
            }
        }
        if (mergedSource != null) {
            Log.w("MainActivity", "initializePlayer: using cached whole-file MergingMediaSource");
            mediaSource = mergedSource;
        }
        // Whole-file playback passes 8,388,608 (8 MiB) and the values 3000, 45000, 1500 and 3000
        // to the load-control builder. Streaming passes 2,097,152 (2 MiB) and 3000, 8000, 1500 and
        // 2000.
        f2.h loadControl;
        if (wholeFileMode) {
            f2.f_2 builder = new f2.f_2();
            z4.a_2.q(!builder.n);
            builder.k = 8388608;
            builder.b(3000, 45000, 1500, 3000);
            builder.c();
            loadControl = builder.a();
        } else {
            f2.f_2 builder = new f2.f_2();
            z4.a_2.q(!builder.n);
            builder.k = 2097152;
            builder.b(3000, 8000, 1500, 2000);
            builder.c();
            loadControl = builder.a();
        }
        Context applicationContext = getApplicationContext();
        TrackSelectionFactory selectionFactory = new TrackSelectionFactory(0);
        x2.o trackSelector = new x2.o(applicationContext, selectionFactory);
        getApplicationContext();
        // The 1920 by 1080 limits always apply; the bitrate limit is the recovery cap when one is
        // set, else 8,000,000.
        x2.i params = new x2.i();
        params.a = 1920;
        params.b = 1080;
        int bitrate = this.maxVideoBitrate;
        if (bitrate > 0) {
            params.d = bitrate;
            Log.w("MainActivity", "initializePlayer: recovery bitrate=" + this.maxVideoBitrate);
        } else {
            params.d = 8000000;
        }
        // AVC takes precedence when both flags are set, and with neither set no MIME preference is
        // given.
        if (preferAvc) {
            params.m = e9.k0_2.l(new String[]{"video/avc"});
            Log.i("MainActivity", "initializePlayer: AVC preferred, buffer=2MB/8s, 1080p");
        } else if (preferVp9) {
            params.m = e9.k0_2.l(new String[]{"video/x-vnd.on2.vp9"});
            Log.i("MainActivity", "initializePlayer: VP9 preferred, buffer=2MB/8s, 1080p");
        }
        trackSelector.b(new j_2(params));
        RendererFactory renderersFactory = new RendererFactory(0, this);
        f2.o playerBuilder = new f2.o(getApplicationContext(), renderersFactory);
        playerBuilder.b(loadControl);
        z4.a_2.q(!playerBuilder.A);
        playerBuilder.e = new m_2(3, trackSelector);
        e0_2 newPlayer = playerBuilder.a();
        logHeap("player_created");
        newPlayer.i(0);
        AnalyticsEventListener analyticsListener = new AnalyticsEventListener(this);
        newPlayer.z.a(analyticsListener);
        newPlayer.r0(new PlayerEventListener(this, newPlayer));
        newPlayer.I0(mediaSource);
        // L0 gets false only in whole-file mode with a pending seek; otherwise it gets true.
        newPlayer.L0(!wholeFileMode || pendingSeekMs < 0L);
        showLoading(true);
        newPlayer.a();
        // A start position of 0 or less is not passed to o0.
        if (startPositionMs > 0L) {
            newPlayer.o0(5, startPositionMs);
        }
        surfaceView.setPlayer(newPlayer);
        playerView.setPlayer(newPlayer);
        newPlayer.r0(new a3.a_2());
        // The field is assigned only after the new player is fully set up and attached to both
        // views.
        player = newPlayer;
        PlayerView view = playerView;
        if (view != null) {
            view.g();
        }
    }

    // Finds a whole-file video segment URL that answers a 1-byte range request;
    // returns {segmentUrl, variantUrl} or null.
    public final String[] probeWorkingVideoWholeUrl(long positionMs, String masterUrl, String preferredItag) {
        // Candidates are the variants from extractHlsVariantUrls whose itag is not excluded, with
        // an unparsable itag kept, and that variantInfoMap marks preferred; variants missing from
        // the map are dropped. After sorting with the map-based comparator, the variant with
        // preferredItag moves to the front.
        if (TextUtils.isEmpty(masterUrl)) {
            return null;
        }
        try {
            HashMap<String, long[]> infoMap = variantInfoMap(masterUrl);
            ArrayList<String> candidates = new ArrayList<>();
            for (String variantUrl : extractHlsVariantUrls(masterUrl)) {
                String itag = extractItag(variantUrl);
                if (itag != null) {
                    try {
                        if (isExcludedItag(Integer.parseInt(itag))) {
                            continue;
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
                long[] info = infoMap.get(variantUrl);
                if (info != null && info[0] == 1L) {
                    candidates.add(variantUrl);
                }
            }
            Collections.sort(candidates, new com.google.android.material.button.f_2(1, infoMap));
            if (preferredItag != null) {
                for (int i = 0; i < candidates.size(); i++) {
                    if (preferredItag.equals(extractItag(candidates.get(i)))) {
                        candidates.add(0, candidates.remove(i));
                        break;
                    }
                }
            }
            for (String variantUrl : candidates) {
                ArrayList<String> segments = new ArrayList<>();
                // For each variant the probe order is: the segment covering positionMs when it is
                // positive, then the middle and last segments, then the first segment if it is not
                // already listed. Each helper fetches the variant playlist again.
                if (positionMs > 0L) {
                    String segment = getFirstSegmentUrl(positionMs, variantUrl);
                    if (!TextUtils.isEmpty(segment)) {
                        segments.add(segment);
                    }
                }
                segments.addAll(midAndLastSegmentUrls(variantUrl));
                // With a target of 0, getFirstSegmentUrl returns the first segment that has a
                // positive #EXTINF, since the running total reaches 0 at once.
                String firstSegment = getFirstSegmentUrl(0L, variantUrl);
                if (!TextUtils.isEmpty(firstSegment) && !segments.contains(firstSegment)) {
                    segments.add(firstSegment);
                }
                for (String segmentUrl : segments) {
                    HttpURLConnection conn = null;
                    try {
                        conn = (HttpURLConnection) new URL(segmentUrl).openConnection();
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(5000);
                        conn.setRequestMethod("GET");
                        // A one-byte range GET with 5 s timeouts; any 2xx answer, such as 206,
                        // accepts the segment.
                        conn.setRequestProperty("Range", "bytes=0-0");
                        if (conn.getResponseCode() / 100 != 2) {
                            conn.disconnect();
                            continue;
                        }
                        long[] info = infoMap.get(variantUrl);
                        Log.i("MainActivity", "probeWorkingVideoWholeUrl: use " + segmentUrl + " (variant=" + variantUrl
                                + ", h=" + (info != null ? info[2] : -1L) + ", bw=" + (info != null ? info[1] : -1L) + ")");
                        conn.disconnect();
                        return new String[]{segmentUrl, variantUrl};
                    } catch (IOException e) {
                        Log.w("MainActivity", "probeWorkingVideoWholeUrl: probe failed " + segmentUrl, e);
                        if (conn != null) {
                            conn.disconnect();
                        }
                    } catch (Throwable t) {
                        if (conn != null) {
                            conn.disconnect();
                        }
                        throw t;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            g_2.u(e, new StringBuilder("probeWorkingVideoWholeUrl failed: "), "MainActivity");
        }
        return null;
    }

    /**
     * Sizes the player view to the largest rectangle of the given width-to-height ratio that fits
     * its parent. For a 1920 by 1200 parent and 16/9, the width is min(1920, 2133) = 1920 and the
     * height is min(1200, 1080) = 1080. Four layout fields are set to 0, and the background
     * becomes opaque black (0xFF000000).
     */
    public final void applyAspectRatio(float aspectRatio) {
        View parent = (ViewGroup) playerView.getParent();
        int width = parent.getWidth();
        int height = parent.getHeight();
        int targetWidth = Math.min(width, (int) (height * aspectRatio));
        int targetHeight = Math.min(height, (int) (width / aspectRatio));
        e0.e_2 layoutParams = new e0.e_2(targetWidth, targetHeight);
        layoutParams.t = 0;
        layoutParams.v = 0;
        layoutParams.i = 0;
        layoutParams.l = 0;
        playerView.setLayoutParams(layoutParams);
        playerView.requestLayout();
        playerView.setBackgroundColor(-16777216);
    }

    /**
     * Schedules finish() through a MSG_FINISH 2 s later, replacing any pending one so that
     * repeated calls do not stack; without a handler it finishes at once. The logged stack trace
     * shows which path asked for the exit.
     */
    public final void delayToExit() {
        Log.w("MainActivity", "delayToExit stack: " + Log.getStackTraceString(new Throwable()));
        Handler h = this.handler;
        if (h == null) {
            Log.w("MainActivity", "delayToExit: handler is null, finish immediately");
            finish();
            return;
        }
        if (h != null) {
            h.removeMessages(MSG_FINISH);
        }
        this.handler.sendEmptyMessageDelayed(MSG_FINISH, 2000L);
    }

    /**
     * After a configuration change, refits the view to the player's w0 size when its a is
     * positive, using a divided by b; 1280 by 720 gives about 1.78.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        e0_2 current = this.player;
        if (current != null) {
            current.X0();
            if (current.w0.a > 0) {
                e0_2 latest = this.player;
                latest.X0();
                x1.d1_2 videoSize = latest.w0;
                applyAspectRatio((float) videoSize.a / videoSize.b);
            }
        }
    }

    /**
     * Adopts the new intent and cancels a pending exit. When the session id has changed, it
     * detaches from the old session before looking up, binding and announcing the new one. A
     * missing extra reads as 0, and an unchanged id leaves the binding as it is.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        logger.debug("MainActivity: --onNewIntent");
        super.onNewIntent(intent);
        setIntent(intent);
        long newSessionId = intent.getLongExtra(PARAM_SESSION_ID, 0);
        Log.i("MainActivity", "onNewIntent: sid=" + newSessionId);
        if (handler != null) {
            handler.removeMessages(MSG_FINISH);
        }
        if (newSessionId != sessionId) {
            Log.i("MainActivity", "onNewIntent: session changed " + sessionId + " -> " + newSessionId + ", re-binding");
            // Clearing the old session's handlers first stops it from calling into this activity
            // after the switch.
            if (session != null) {
                session.setStopHandler(null);
                session.setCastHandler(null);
            }
            sessionId = newSessionId;
            session = DravaRioService.getInstance().lookupSession(sessionId);
            if (session != null) {
                session.setStopHandler(this);
                session.setCastHandler(this);
                Log.i("MainActivity", "notifyBound(onNewIntent): sid=" + sessionId + ", sessionObj=" + Integer.toHexString(System.identityHashCode(session)) + ", thread=" + Thread.currentThread().getName());
                DravaRioService.getInstance().notifyCastingSessionBound(sessionId);
            }
        }
    }

    /**
     * Binds to the session named by the intent. A first start (sessionId -1) reads the id, an
     * unchanged id looks the session up again, and a different id first detaches the old session.
     * When the session is found, the handlers are set, the old handler is emptied, a new
     * main-looper handler is created, the delayed start task is posted after 500 ms and the
     * service is told of the binding.
     */
    @Override
    public final void onStart() {
        logger.debug("MainActivity: --onStart");
        super.onStart();
        Handler h = handler;
        if (h != null) {
            h.removeMessages(MSG_FINISH);
        }
        int sdkInt = a1_2.a;
        if (-1 == sessionId) {
            sessionId = getIntent().getLongExtra(PARAM_SESSION_ID, 0);
            session = DravaRioService.getInstance().lookupSession(sessionId);
        } else if (sessionId == getIntent().getLongExtra(PARAM_SESSION_ID, 0)) {
            session = DravaRioService.getInstance().lookupSession(sessionId);
        } else {
            AirPlaySession old = session;
            if (old != null) {
                old.setStopHandler(null);
                old.setCastHandler(null);
            }
            sessionId = getIntent().getLongExtra(PARAM_SESSION_ID, 0);
            session = DravaRioService.getInstance().lookupSession(sessionId);
        }
        Log.i("MainActivity", "onStart: sessionId=" + sessionId + ", intentSid=" + getIntent().getLongExtra(PARAM_SESSION_ID, 0) + ", session=" + (session != null));
        if (session != null) {
            session.setStopHandler(this);
            session.setCastHandler(this);
            Handler h2 = handler;
            if (h2 != null) {
                // Emptying the previous handler keeps messages queued for an earlier bind,
                // including a pending MSG_FINISH, from being delivered alongside the new
                // handler's.
                h2.removeCallbacksAndMessages(null);
            }
            delayedStartTask = new e_2(21, this);
            handler = new Handler(Looper.getMainLooper(), new a2.q_2(2, this));
            handler.postDelayed(delayedStartTask, 500);
            Log.i("MainActivity", "notifyBound(onStart): sid=" + sessionId + ", sessionObj=" + Integer.toHexString(System.identityHashCode(session)) + ", thread=" + Thread.currentThread().getName());
            DravaRioService.getInstance().notifyCastingSessionBound(sessionId);
        }
    }

    /**
     * Records this instance as the current activity each time it resumes.
     */
    @Override
    public final void onResume() {
        logger.debug("MainActivity: --onResume");
        super.onResume();
        currentActivity = new WeakReference<>(this);
        int sdkInt = a1_2.a;
    }

    /**
     * When a1_2.a is 23 or less the player is released here; otherwise onStop releases it, so only
     * one of the two releases it in a pause-and-stop cycle.
     */
    @Override
    public final void onPause() {
        logger.debug("MainActivity: --onPause, finishing=" + isFinishing() + ", changingConfig=" + isChangingConfigurations() + ", taskRoot=" + isTaskRoot());
        super.onPause();
        if (a1_2.a <= 23) {
            if (playerView != null) {
                playerView.f();
            }

            this.releasePlayer();
        }
    }

    /**
     * Hides the audio menu first, because its entries index the old player's tracks. It detaches
     * both views before releasing, so neither keeps the released player, clears playerReady, and
     * nulls the field even when F0() throws. playerView must already have been set by onCreate.
     */
    public final void releasePlayer() {
        hideAudioMenu();
        playerView.setPlayer(null);
        if (surfaceView != null) {
            surfaceView.setPlayer(null);
        }
        playerReady = false;
        if (player != null) {
            try {
                player.F0();
            } catch (Exception e) {
                Log.e("MainActivity", "Exception during player.release()", e);
            }
            player = null;
        }
    }

    /**
     * Removes only the delayed start task, so other queued messages, such as a pending exit, stay
     * in place. When a1_2.a is above 23 the player is released here.
     */
    @Override
    public final void onStop() {
        logger.debug("MainActivity: --onStop, finishing=" + isFinishing() + ", changingConfig=" + isChangingConfigurations() + ", taskRoot=" + isTaskRoot());
        Log.w("MainActivity", "onStop stack: " + Log.getStackTraceString(new Throwable()));
        super.onStop();
        Handler h = handler;
        if (h != null) {
            e_2 task = delayedStartTask;
            if (task != null) {
                h.removeCallbacks(task);
            }
        }

        if (a1_2.a > 23) {
            if (playerView != null) {
                playerView.f();
            }
            this.releasePlayer();
        }
    }

    /**
     * The menu and TV context-menu keys toggle the audio menu. While it is visible, back and
     * escape close it, the enter keys apply the highlighted entry, and up and down move the
     * highlight. Other keys, and every key but the menu keys while it is hidden, go to the default
     * handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_TV_MEDIA_CONTEXT_MENU) {
            if (audioMenuVisible) {
                hideAudioMenu();
            } else {
                showAudioMenu();
            }
            return true;
        }
        if (audioMenuVisible) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                hideAudioMenu();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                applyAudioMenuSelection();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                moveAudioMenuSelection(-1);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                moveAudioMenuSelection(1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the audio menu from the player's current tracks: one entry per track in each group
     * passing the b.c == 1 filter, holding the label, group counter, track index and selected
     * flag. With no entries the panel stays hidden. The first highlight goes to the first selected
     * track, or to 0.
     */
    public final void showAudioMenu() {
        if (player == null) return;
        audioMenuEntries.clear();
        e0_2 current = player;
        if (current != null) {
            z0_2 tracks = current.F();
            if (tracks != null && !tracks.a.isEmpty()) {
                int audioGroupCounter = 0;
                e9.a_2 it = tracks.a.listIterator(0);
                while (it.hasNext()) {
                    y0_2 g = (y0_2) it.next();
                    if (g.b.c != 1) continue;
                    for (int i = 0; i < g.a; i++) {
                        final androidx.media3.common.b_2 fmt = g.a(i);
                        boolean selected = g.e[i];
                        // The label is the trimmed b, else the English display name of the
                        // language tag d (or the raw tag if that throws), else "Audio" with the
                        // 1-based track number. With no b, d "de" and sample MIME
                        // "audio/mp4a-latm", the row reads "German · AAC".
                        String baseLabel = fmt.b;
                        String langTag = fmt.d;
                        if (!TextUtils.isEmpty(baseLabel)) {
                            baseLabel = fmt.b.trim();
                        } else if (!TextUtils.isEmpty(langTag)) {
                            baseLabel = langTag;
                            try {
                                baseLabel = Locale.forLanguageTag(langTag).getDisplayName(Locale.ENGLISH);
                            } catch (Exception ignored) {
                            }
                        } else {
                            baseLabel = null;
                        }
                        if (TextUtils.isEmpty(baseLabel)) {
                            baseLabel = "Audio " + (i + 1);
                        }
                        String codecName = null;
                        String sampleMime = fmt.q;
                        if (sampleMime != null) {
                            switch (sampleMime) {
                                case MIMETYPE_AUDIO_AAC:
                                case MIMETYPE_AUDIO_MP4A:
                                    codecName = "AAC";
                                    break;
                                case MIMETYPE_AUDIO_OPUS:
                                    codecName = "Opus";
                                    break;
                                case MIMETYPE_AUDIO_VORBIS:
                                    codecName = "Vorbis";
                                    break;
                                case MIMETYPE_AUDIO_FLAC:
                                    codecName = "FLAC";
                                    break;
                                case MIMETYPE_AUDIO_MPEG:
                                case MIMETYPE_AUDIO_MP3:
                                    codecName = "MP3";
                                    break;
                                case MIMETYPE_AUDIO_AC3:
                                    codecName = "AC-3";
                                    break;
                                case MIMETYPE_AUDIO_EC3:
                                    codecName = "E-AC-3";
                                    break;
                                case MIMETYPE_AUDIO_RAW:
                                    codecName = "PCM";
                                    break;
                            }
                        }
                        // An unknown sample MIME type gets no codec suffix.
                        String mimeLabel = codecName != null ?
                                baseLabel + " \u00b7 " + codecName : baseLabel;
                        audioMenuEntries.add(new StreamSpec(mimeLabel, audioGroupCounter, i, selected));
                    }
                    audioGroupCounter++;
                }
            }
        }
        if (audioMenuEntries.isEmpty()) return;
        if (audioMenuList != null) {
            audioMenuList.removeAllViews();
            for (int entryNum = 0; entryNum < audioMenuEntries.size(); entryNum++) {
                StreamSpec stream = audioMenuEntries.get(entryNum);
                Log.i("MainActivity", "audio menu: [" + entryNum + "] " + stream.mimeType + (stream.hasAudio ? " (selected)" : ""));
                TextView entry = new TextView(this);
                entry.setText(stream.mimeType);
                entry.setTextSize(16);
                entry.setTextColor(0xFFFFFFFF);
                entry.setPadding(dp(10), dp(6), dp(10), dp(6));
                entry.setFocusable(false);
                // Rows are not focusable, so key navigation goes through onKeyDown and the
                // highlight instead of view focus; clicks go to ControlClickListener with argument
                // 0.
                entry.setOnClickListener(new ControlClickListener(this, 0));
                audioMenuList.addView(entry);
            }
        }
        audioMenuIndex = -1;
        for (int i = 0; i < audioMenuEntries.size(); i++) {
            if (audioMenuEntries.get(i).hasAudio) {
                audioMenuIndex = i;
                break;
            }
        }
        if (audioMenuIndex < 0) {
            audioMenuIndex = 0;
        }
        highlightAudioMenuSelection();
        if (audioMenuPanel != null) {
            audioMenuPanel.setVisibility(View.VISIBLE);
        }
        audioMenuVisible = true;
    }

    // Parse the HLS master playlist and collect variant playlist URLs, preferred ones
    // first and likely video-only itags last.
    public final ArrayList<String> extractHlsVariantUrls(String masterUrl) throws IOException {
        // Sorts the variant URIs of the master into three buckets by the preceding
        // #EXT-X-STREAM-INF: AVC (only while preferAvc is true), audio-signaled, and the rest,
        // dropping duplicates. The result lists AVC non-video-only, AVC video-only, audio
        // non-video-only, other non-video-only, audio video-only, then other video-only. A fetch
        // error propagates as an IOException after the connection is closed.
        final URL base = new URL(masterUrl);
        final ArrayList<String> audioVariants = new ArrayList<>();
        final ArrayList<String> fallbackVariants = new ArrayList<>();
        final ArrayList<String> avcVariants = preferAvc ? new ArrayList<>() : null;
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            conn = (HttpURLConnection) base.openConnection();
            conn.setConnectTimeout(1500);
            conn.setReadTimeout(1500);
            conn.setRequestMethod("GET");
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            String pendingStreamInf = null;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // An empty line drops the pending attributes; other tag lines and non-.m3u8 lines
                // leave them in place.
                if (line.isEmpty()) {
                    pendingStreamInf = null;
                    continue;
                }
                if (line.startsWith("#")) {
                    if (line.regionMatches(true, 0, TAG_EXT_X_STREAM_INF, 0, TAG_EXT_X_STREAM_INF.length())) {
                        pendingStreamInf = line;
                    }
                    continue;
                }
                if (line.contains(".m3u8")) {
                    String full = new URL(base, line).toString();
                    // A variant whose codecs include both AVC and audio goes to the AVC bucket,
                    // because that check comes first.
                    if (preferAvc && isAvcCodec(pendingStreamInf)) {
                        if (!avcVariants.contains(full)) avcVariants.add(full);
                    } else if (hasAudioCodecs(pendingStreamInf)) {
                        if (!audioVariants.contains(full)) audioVariants.add(full);
                    } else if (!fallbackVariants.contains(full) && !audioVariants.contains(full)) {
                        fallbackVariants.add(full);
                    }
                    pendingStreamInf = null;
                }
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        int total = audioVariants.size() + fallbackVariants.size() + (avcVariants != null ? avcVariants.size() : 0);
        ArrayList<String> out = new ArrayList<>(total);
        // Priority 0: AVC variants
        if (avcVariants != null && !avcVariants.isEmpty()) {
            for (String variant : avcVariants) {
                if (isVideoOnlyItag(variant)) continue;
                out.add(variant);
            }
            for (String variant : avcVariants) {
                if (!isVideoOnlyItag(variant)) continue;
                out.add(variant);
            }
            Log.i("MainActivity", "extractHlsVariantUrls: AVC preferred, avc=" + avcVariants.size()
                    + ", audio=" + audioVariants.size() + ", fallback=" + fallbackVariants.size());
        }
        // Priority 1: audio-signaled variants
        for (String variant : audioVariants) {
            if (isVideoOnlyItag(variant)) continue;
            out.add(variant);
        }
        // Priority 2: fallback
        for (String variant : fallbackVariants) {
            if (isVideoOnlyItag(variant)) continue;
            out.add(variant);
        }
        // Video-only audio and other variants come last, after every non-video-only variant; the
        // AVC video-only ones were already added right after the AVC non-video-only ones.
        for (String variant : audioVariants) {
            if (!isVideoOnlyItag(variant)) continue;
            out.add(variant);
        }
        for (String variant : fallbackVariants) {
            if (!isVideoOnlyItag(variant)) continue;
            out.add(variant);
        }
        if (!out.isEmpty()) Log.i("MainActivity", "extractHlsVariantUrls: audioPreferred=" + audioVariants.size() + ", fallback=" + fallbackVariants.size());
        return out;
    }

    // Resolves a playable variant from a localhost master playlist; other URLs are returned as is.
    // triedVariants != null marks the recovery path, knownVariants are previously extracted variants.
    public final String resolvePlayableHlsUrl(String masterUrl, ArrayList<String> triedVariants, ArrayList<String> knownVariants) {
        // Returns the URL for the player, and input that is not a localhost master comes back
        // unchanged. A non-null triedVariants marks recovery: on the main thread it picks a
        // cached, untried variant without network access, and elsewhere it probes variant
        // playlists and a segment. When nothing passes, recovery gets null and other callers get
        // the master URL.
        if (masterUrl == null) {
            return null;
        }
        if (!masterUrl.contains("localhost") || !masterUrl.contains("master.m3u8")) {
            return masterUrl;
        }
        try {
            ArrayList<String> candidates = new ArrayList<>();
            // knownVariants takes priority. A fresh master parse is refused on the main thread
            // during recovery, because it would block that thread on network reads.
            if (knownVariants != null && !knownVariants.isEmpty()) {
                candidates.addAll(knownVariants);
            } else {
                if (triedVariants != null && Looper.myLooper() == Looper.getMainLooper()) {
                    Log.w("MainActivity", "resolvePlayableHlsUrl: skip master parse on main thread in recovery path");
                    return null;
                }
                candidates.addAll(extractHlsVariantUrls(masterUrl));
            }
            // In main-thread recovery the first untried candidate wins, but video-only ones are
            // skipped while some untried non-video-only candidate remains. With candidates [A, V],
            // where A was tried and V is video-only, V is returned because no usable candidate is
            // left.
            if (triedVariants != null && Looper.myLooper() == Looper.getMainLooper()) {
                int cCount = candidates.size();
                for (int q = 0; q < cCount; q++) {
                    final String url = candidates.get(q);
                    if (isVideoOnlyItag(url) && hasUsableCandidate(candidates, triedVariants)) {
                        Log.w("MainActivity", "resolvePlayableHlsUrl: skip likely video-only recovery candidate " + url);
                        continue;
                    }
                    if (!triedVariants.contains(url)) {
                        Log.i("MainActivity", "resolvePlayableHlsUrl: main-thread recovery pick cached variant " + url);
                        return url;
                    }
                }
                Log.w("MainActivity", "resolvePlayableHlsUrl: no cached variant left for main-thread recovery");
                return null;
            }
            // Off the main thread, each untried candidate, under the same video-only rule, is
            // fetched with 1.2 s timeouts. A non-2xx answer or an IOException moves on, and the
            // finally block closes the reader and connection even on continue.
            for (int i = 0, count = candidates.size(); i < count; i++) {
                final String variantUrl = candidates.get(i);
                if (triedVariants != null && triedVariants.contains(variantUrl)) {
                    continue;
                }
                if (isVideoOnlyItag(variantUrl) && hasUsableCandidate(candidates, triedVariants)) {
                    Log.w("MainActivity", "resolvePlayableHlsUrl: skip likely video-only variant " + variantUrl);
                    continue;
                }
                final URL u = new URL(variantUrl);
                HttpURLConnection c2 = null;
                BufferedReader br2 = null;
                boolean hasSegment = false;
                // Segment candidate of the last playlist line; lines without one clear it.
                String segmentUrl = null;
                try {
                    c2 = (HttpURLConnection) u.openConnection();
                    c2.setConnectTimeout(1200);
                    c2.setReadTimeout(1200);
                    c2.setRequestMethod("GET");
                    if (c2.getResponseCode() / 100 != 2) {
                        continue;
                    }
                    br2 = new BufferedReader(new InputStreamReader(c2.getInputStream()));
                    String l2;
                    // During the scan, segmentUrl follows the last non-empty line: a non-.m3u8 URI
                    // line or a tag's URI attribute sets it, and any other line clears it. Any
                    // metadata tag sets hasSegment.
                    while ((l2 = br2.readLine()) != null) {
                        l2 = l2.trim();
                        if (l2.isEmpty()) {
                            segmentUrl = null;
                            continue;
                        }
                        if (l2.startsWith("#")) {
                            if (isHlsMetadataTag(l2)) {
                                hasSegment = true;
                            }
                            final String uri = extractUriAttribute(l2);
                            if (TextUtils.isEmpty(uri) || uri.contains(".m3u8")) {
                                segmentUrl = null;
                                continue;
                            }
                            segmentUrl = new URL(u, uri).toString();
                        } else {
                            if (l2.contains(".m3u8")) {
                                segmentUrl = null;
                                continue;
                            }
                            segmentUrl = new URL(u, l2).toString();
                        }
                    }
                } catch (IOException e) {
                    Log.w("MainActivity", "resolvePlayableHlsUrl: playlist fetch failed " + variantUrl + ", reason=" + e.getClass().getSimpleName());
                    continue;
                } finally {
                    if (br2 != null) {
                        try {
                            br2.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (c2 != null) {
                        c2.disconnect();
                    }
                }
                // A variant is accepted when its last-line segment answers a one-byte range GET
                // with 2xx, or else when a metadata tag was seen. A playlist ending in
                // #EXT-X-ENDLIST leaves segmentUrl null, so it is accepted on hasSegment without a
                // probe.
                if (segmentUrl != null) {
                    HttpURLConnection hc = null;
                    try {
                        hc = (HttpURLConnection) new URL(segmentUrl).openConnection();
                        hc.setConnectTimeout(1200);
                        hc.setReadTimeout(1200);
                        hc.setRequestMethod("GET");
                        hc.setRequestProperty("Range", "bytes=0-0");
                        final int code = hc.getResponseCode();
                        if (code / 100 == 2) {
                            Log.i("MainActivity", "resolvePlayableHlsUrl: use healthy variant playlist " + variantUrl);
                            return variantUrl;
                        }
                    } catch (IOException e) {
                        Log.w("MainActivity", "resolvePlayableHlsUrl: segment probe failed " + segmentUrl + ", reason=" + e.getClass().getSimpleName());
                    } finally {
                        if (hc != null) hc.disconnect();
                    }
                }
                if (hasSegment) {
                    Log.i("MainActivity", "resolvePlayableHlsUrl: use media-signaled variant playlist " + variantUrl);
                    return variantUrl;
                }
                // A failed probe with no metadata tags rejects the variant, and so does a playlist
                // with neither a segment nor tags.
                if (segmentUrl != null) {
                    continue;
                }
                Log.w("MainActivity", "resolvePlayableHlsUrl: skip variant without segment candidate " + variantUrl);
            }
            if (!candidates.isEmpty()) {
                Log.w("MainActivity", "resolvePlayableHlsUrl: no verified healthy variant, skip blind fallback");
            }
        } catch (Exception e) {
            Log.w("MainActivity", "resolvePlayableHlsUrl: parse failed, reason=" + e.getClass().getSimpleName() + ":" + e.getMessage());
            if (triedVariants != null) {
                return null;
            }
        }
        // A parse error, or no verified variant, gives null in recovery; callers passing null get
        // the master URL back.
        if (triedVariants != null) {
            return null;
        }
        return masterUrl;
    }

    /**
     * True when some candidate is untried and not video-only; a null tried list counts nothing as
     * tried. For [A, V], with A tried and V video-only, it is false.
     */
    public static boolean hasUsableCandidate(ArrayList<String> candidates, List<String> tried) {
        for (int i = 0, count = candidates.size(); i < count; i++) {
            final String candidate = candidates.get(i);
            if ((tried == null || !tried.contains(candidate)) && !isVideoOnlyItag(candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An AUDIO= attribute anywhere, which refers to an audio group, is enough. Otherwise the
     * CODECS value is read as in isAvcCodec and checked for audio codec names. AUDIO="aac" gives
     * true, and CODECS="avc1.64001f" alone gives false.
     */
    public static boolean hasAudioCodecs(String streamInfLine) {
        if (TextUtils.isEmpty(streamInfLine)) return false;
        String upper = streamInfLine.toUpperCase(Locale.US);
        if (upper.contains("AUDIO=")) return true;
        int codecsIdx = upper.indexOf(TAG_CODECS);
        if (codecsIdx < 0) return false;
        int equalIdx = upper.indexOf('=', codecsIdx);
        if (equalIdx < 0) return false;
        int vStart = equalIdx + 1;
        if (vStart >= streamInfLine.length()) return false;
        while (vStart < streamInfLine.length()) {
            char c = streamInfLine.charAt(vStart);
            if (c != ' ' && c != '\t') break;
            vStart++;
        }
        if (vStart >= streamInfLine.length()) return false;
        char quote = streamInfLine.charAt(vStart);
        String codecs;
        if (quote == '"' || quote == '\'') {
            int closeQuote = streamInfLine.indexOf(quote, vStart + 1);
            if (closeQuote <= vStart + 1) return false;
            codecs = streamInfLine.substring(vStart + 1, closeQuote).toUpperCase(Locale.US);
        } else {
            int commaPos = streamInfLine.indexOf(',', vStart);
            if (commaPos < 0) commaPos = streamInfLine.length();
            codecs = streamInfLine.substring(vStart, commaPos).toUpperCase(Locale.US);
        }
        return codecs.contains("MP4A") || codecs.contains("AC-3") || codecs.contains("EC-3")
                || codecs.contains("OPUS") || codecs.contains("VORBIS") || codecs.contains("FLAC");
    }

    // Fetch raw playlist lines from a URL.
    public static ArrayList<String> fetchPlaylistLines(String urlStr) throws IOException {
        // Reads the whole body into memory with 1.5 s timeouts and the platform default charset,
        // returning the lines untrimmed. On an HTTP error status getInputStream throws, so callers
        // get an IOException instead of an empty list.
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setConnectTimeout(1500);
            conn.setReadTimeout(1500);
            conn.setRequestMethod("GET");
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            ArrayList<String> lines = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } finally {
            if (reader != null) {
                try { reader.close(); } catch (IOException ignored) {}
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    // Fetch a variant media playlist and return the last segment URI as a full URL.
    public static String fetchLastSegmentUrl(String variantUrlStr) {
        // Only non-empty, non-tag lines count, resolved against the playlist URL; null when there
        // is none or anything fails.
        try {
            URL base = new URL(variantUrlStr);
            String lastLine = null;
            for (String line : fetchPlaylistLines(variantUrlStr)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lastLine = new URL(base, line).toString();
                }
            }
            return lastLine;
        } catch (Exception e) {
            g_2.u(e, new StringBuilder("fetchLastSegmentUrl failed: "), "MainActivity");
            return null;
        }
    }

    // Return [midSegment, lastSegment] URLs of a variant playlist.
    public static ArrayList<String> midAndLastSegmentUrls(String variantUrlStr) {
        // The middle index is size / 2, so 7 segments give indexes 3 and 6, and a single segment
        // gives only the last. An empty playlist makes the final get throw, and the catch returns
        // the empty list.
        ArrayList<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(variantUrlStr)) return urls;
        try {
            URL base = new URL(variantUrlStr);
            ArrayList<String> segments = new ArrayList<>();
            for (String line : fetchPlaylistLines(variantUrlStr)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    segments.add(new URL(base, line).toString());
                }
            }
            if (segments.size() > 1) {
                urls.add(segments.get(segments.size() / 2));
            }
            urls.add(segments.get(segments.size() - 1));
            return urls;
        } catch (Exception e) {
            g_2.u(e, new StringBuilder("midAndLastSegmentUrls failed: "), "MainActivity");
            return urls;
        }
    }

    // Return the URL of the segment covering [targetMs] using inline #EXTINF durations.
    // Falls back to the last segment if no accumulated segment covers the target.
    public static String getFirstSegmentUrl(final long targetMs, String playlistUrl) {
        // Durations are read from the #EXTINF value up to the first comma, and a URI line advances
        // the running total only when a positive duration came before it. With 6 s segments s0 to
        // s4 and a targetMs of 13,000, the totals 6 and 12 stay below 13 and 18 reaches it, so s2
        // is returned. A target of 0 returns s0, and one past the end returns s4.
        if (TextUtils.isEmpty(playlistUrl)) return null;
        try {
            final URL base = new URL(playlistUrl);
            final double targetSec = Math.max(0.0, targetMs / 1000.0);
            String lastSegUrl = null;
            double pendingDur = 0.0;
            double accSec = 0.0;
            for (String line : fetchPlaylistLines(playlistUrl)) {
                line = line.trim();
                if (line.isEmpty()) continue;
                if (line.startsWith("#EXTINF")) {
                    pendingDur = 0.0;
                    try {
                        int colon = line.indexOf(':');
                        int comma = line.indexOf(',', colon);
                        if (colon >= 0 && comma > colon) {
                            pendingDur = Double.parseDouble(line.substring(colon + 1, comma));
                        }
                    } catch (NumberFormatException ignored) {
                        pendingDur = 0.0;
                    }
                    continue;
                }
                if (line.startsWith("#")) {
                    continue;
                }
                if (pendingDur > 0.0) {
                    accSec += pendingDur;
                    if (accSec >= targetSec) {
                        return new URL(base, line).toString();
                    }
                }
                pendingDur = 0.0;
                lastSegUrl = new URL(base, line).toString();
            }
            return lastSegUrl;
        } catch (Exception e) {
            g_2.u(e, new StringBuilder("getFirstSegmentUrl failed: "), "MainActivity");
            return null;
        }
    }

    /**
     * Discover videoId and duration (ms) of the selected localhost video variant.
     */
    public final String[] discoverLocalhostVideoInfo(String hlsMasterUrl) {
        // Chooses a video playlist: the first variant with a numeric, non-excluded itag, else the
        // first variant, else the first URI line of the master itself. In that playlist, the first
        // line with the hard-coded host and a video id gives {videoId, duration in ms as a
        // string}, with 0 when no dur is found. Any Throwable gives null.
        try {
            URL base = new URL(hlsMasterUrl);
            ArrayList<String> variants = extractHlsVariantUrls(hlsMasterUrl);
            String videoM3u8Url = null;
            // The variant order follows extractHlsVariantUrls, so the current preferAvc setting
            // affects which variant is chosen.
            for (String variant : variants) {
                String itag = extractItag(variant);
                if (itag == null) continue;
                try {
                    if (isExcludedItag(Integer.parseInt(itag))) continue;
                } catch (NumberFormatException ignored) {
                    continue;
                }
                videoM3u8Url = variant;
                break;
            }
            if (videoM3u8Url == null && !variants.isEmpty()) videoM3u8Url = variants.get(0);
            if (videoM3u8Url == null) {
                // Fallback: try as direct m3u8
                for (String line : fetchPlaylistLines(hlsMasterUrl)) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        videoM3u8Url = new URL(base, line).toString();
                        break;
                    }
                }
            }
            if (videoM3u8Url == null) return null;
            for (String line : fetchPlaylistLines(videoM3u8Url)) {
                line = line.trim();
                if (!line.contains("googlevideo.com")) continue;
                String vid = extractVideoId(line);
                if (TextUtils.isEmpty(vid)) continue;
                long dur = parseDuration(line);
                Log.i("MainActivity", "discoverLocalhostVideoInfo: videoId=" + vid + ", durMs=" + dur);
                return new String[] { vid, String.valueOf(dur) };
            }
            return null;
        } catch (Throwable e) {
            Log.w("MainActivity", "discoverLocalhostVideoInfo failed: " + e.getMessage());
        }
        return null;
    }

    /**
     * Marks the session abandoned and bumps the generation, so tasks holding an older value can
     * tell they are stale. It then stops the keepalive and cancels the whole-file cache; each call
     * bumps the generation again.
     */
    public final void abandonSession() {
        sessionAbandoned = true;
        sessionGeneration++;
        stopMediaKeepalive();
        WholeFileCache cache = wholeFileCache;
        if (cache != null) {
            cache.cancel();
        }
    }

    /**
     * Tag prefixes, compared ignoring case through regionMatches or after upper-casing the line.
     */
    private static final String TAG_CODECS = "CODECS";
    private static final String TAG_EXT_X_MAP = "#EXT-X-MAP";
    private static final String TAG_EXT_X_PART = "#EXT-X-PART";
    private static final String TAG_EXT_X_BYTERANGE = "#EXT-X-BYTERANGE";
    private static final String TAG_EXT_X_TARGETDURATION = "#EXT-X-TARGETDURATION";
    private static final String TAG_EXT_X_MEDIA_SEQUENCE = "#EXT-X-MEDIA-SEQUENCE";
    private static final String TAG_EXT_X_ENDLIST = "#EXT-X-ENDLIST";
    private static final String TAG_EXTINF = "#EXTINF";
    private static final String TAG_EXT_X_MEDIA = "#EXT-X-MEDIA";
    private static final String TAG_EXT_X_STREAM_INF = "#EXT-X-STREAM-INF";
    /**
     * Intent extra holding the session id, read in onStart and onNewIntent.
     */
    private static final String PARAM_SESSION_ID = "airplay_session_id";
    /**
     * Message.what codes sent to the handler; delayToExit removes any queued MSG_FINISH before it
     * sends a new one.
     */
    private static final int MSG_FINISH = 4;
    private static final int MSG_RATE = 3;
    private static final int MSG_SEEK = 2;
    private static final int MSG_START_PLAYER = 1;
    /**
     * Sample MIME types mapped to codec names in showAudioMenu; the two AAC strings share a label,
     * as do the two MP3 strings.
     */
    private static final String MIMETYPE_AUDIO_AAC = "audio/aac";
    private static final String MIMETYPE_AUDIO_MP4A = "audio/mp4a-latm";
    private static final String MIMETYPE_AUDIO_OPUS = "audio/opus";
    private static final String MIMETYPE_AUDIO_VORBIS = "audio/vorbis";
    private static final String MIMETYPE_AUDIO_FLAC = "audio/flac";
    private static final String MIMETYPE_AUDIO_MPEG = "audio/mpeg";
    private static final String MIMETYPE_AUDIO_MP3 = "audio/mp3";
    private static final String MIMETYPE_AUDIO_AC3 = "audio/ac3";
    private static final String MIMETYPE_AUDIO_EC3 = "audio/eac3";
    private static final String MIMETYPE_AUDIO_RAW = "audio/raw";

    /**
     * Abandons the session so that background work sees it as abandoned. The Cronet executor is
     * shut down with shutdown(), which lets queued work finish.
     */
    @Override
    public final void onDestroy() {
        logger.debug("MainActivity: --onDestroy, finishing=" + isFinishing() + ", changingConfig=" + isChangingConfigurations() + ", taskRoot=" + isTaskRoot());
        Log.w("MainActivity", "onDestroy stack: " + Log.getStackTraceString(new Throwable()));
        abandonSession();
        if (cronetExecutor != null) {
            cronetExecutor.shutdown();
            cronetExecutor = null;
        }
        super.onDestroy();
    }

}
