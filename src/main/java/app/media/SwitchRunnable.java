/*
 * Runs one of many small deferred tasks chosen by kind, casting target and arg to the types that
 * branch expects, so the caller decides the thread by where it posts the instance. Several
 * branches chain into other kinds: kind 1 registers an ActionReceiver that later schedules kind 2,
 * kind 3 starts a thread that runs kind 4, and kind 13 posts kind 14 to the UI thread. Four
 * branches swap in a Surface built from a new SurfaceTexture and release the previous pair. Kind
 * 28 applies a queued playback update to the engine only once its pending count reaches zero.
 */
package app.media;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.Surface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import analytics.EventCollector;
import analytics.EventStamp;
import analytics.StringEvent;


import app.playback.DownloadTaskState;
import app.playback.PlayerSurfaceView;
import app.playback.WholeFileCache;

import checks.Checks;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hivemq.client.internal.mqtt.handler.publish.incoming.MqttGlobalIncomingPublishFlow;
import com.hivemq.client.internal.mqtt.handler.subscribe.MqttSubscriptionHandler;
import com.hivemq.client.mqtt.mqtt3.message.connect.connack.Mqtt3ConnAck;
import com.velbevan.client.HiveMqttManager;
import com.brirovio.dlnadmr.video.androidx.media3.demo.gl.MainActivity;
import com.selvaro.localplayer.LocalAudioPlayerActivity;
import com.selvaro.localplayer.UsbMediaActivity;
import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.thumbnail.MediaThumbnailPrecacheManager;

import common.FrameSize;
import common.MediaTimeline;
import common.TimelineHolder;

import app.ui.AgreementDialog;

import app.media.extractor.DispatchingCallback;

import app.render.PlayerEventListener;
import app.render.PlayerLayout;

import player.DecoderStats;
import player.HostCallback;
import player.PlaybackSnapshot;
import player.PlayerEngine;
import player.PlaylistTimeline;
import player.SourceEntry;
import player.StateFunction;
import player.StatsUtil;

import mirroring.VideoSurfaceView;

import texture.SurfaceTextureController;

import video.VideoOutputHolder;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import net.basicgo.unicast.R;

public final class SwitchRunnable implements Runnable {
    /**
     * Must match the concrete types of target and arg for its branch; a mismatch shows up as a
     * ClassCastException only when run executes.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public SwitchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                StateFunction function = (StateFunction) this.arg;
                ApplyTarget applyTarget = (ApplyTarget) this.target;
                // The function's result is stored first and then given to the CounterRunnable, so
                // the posted runnable carries the same value that was stored.
                Object newValue = applyTarget.value = function.apply(applyTarget.value);
                CounterRunnable nextRunnable = new CounterRunnable(applyTarget, newValue, 1);
                HandlerHolder holder = (HandlerHolder) applyTarget.handlerHolder;
                // Posting is skipped when the handler's looper thread is no longer alive, and the
                // new value then stays stored without being posted.
                if (holder.handler.getLooper().getThread().isAlive()) {
                    holder.post(nextRunnable);
                }
                return;
            case 1:
                StateNotifier notifier = (StateNotifier) this.target;
                Context receiverContext = (Context) this.arg;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // The receiver is created with kind 0, so each connectivity broadcast comes back
                // through this class as kind 2 on the notifier's executor.
                receiverContext.registerReceiver(new ActionReceiver(0, notifier), filter);
                return;
            case 2:
                ActionReceiver actionReceiver = (ActionReceiver) this.target;
                Context networkContext = (Context) this.arg;
                StateNotifier networkNotifier = (StateNotifier) actionReceiver.target;
                ConnectivityManager connectivityManager = (ConnectivityManager) networkContext.getSystemService("connectivity");
                // Stays 0 when the connection state can't be read
                int networkType = 0;
                // Each break resolve leaves the block with the networkType chosen so far, and the
                // code below the block then reports it.
                resolve:
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo;
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        break resolve;
                    }
                    // No active network, or one that is not connected, gives 1.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        networkType = 1;
                        break resolve;
                    }
                    // Platform connection types are checked in order: Wi-Fi gives 2, WiMAX gives
                    // 5, Ethernet gives 7, and anything other than the mobile types 0, 4 and 5
                    // gives 8.
                    int type = activeNetworkInfo.getType();
                    if (type == 1) {
                        networkType = 2;
                        break resolve;
                    }
                    if (type == 6) {
                        networkType = 5;
                        break resolve;
                    }
                    if (type == 9) {
                        networkType = 7;
                        break resolve;
                    }
                    if (type != 0 && type != 4 && type != 5) {
                        networkType = 8;
                        break resolve;
                    }
                    // Mobile connections are told apart by their subtype
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                            networkType = 3;
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            networkType = 4;
                            break;
                        case 13:
                            networkType = 5;
                            break;
                        case 18:
                            networkType = 2;
                            break;
                        // Subtype 20 gives 9 only from API 29 on; on older releases it gives 0.
                        case 20:
                            networkType = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
                            break;
                        // Any subtype not listed above, such as 0, 16 or 19, gives 6.
                        default:
                            networkType = 6;
                            break;
                    }
                }
                // From API 31 on, a result of 5 is not passed to updateNetworkType on this path: a
                // display-info callback holding the notifier is registered on the notifier's
                // executor and then unregistered. Only if those telephony calls throw is 5
                // reported here.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) networkContext.getSystemService("phone");
                        DisplayInfoCallback displayInfoCallback = new DisplayInfoCallback(networkNotifier);
                        telephonyManager.registerTelephonyCallback(networkNotifier.executor, displayInfoCallback);
                        telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
                    } catch (RuntimeException e) {
                        networkNotifier.updateNetworkType(5);
                    }
                } else {
                    networkNotifier.updateNetworkType(networkType);
                }
                return;
            case 3:
                PlaybackStateGate wakeLockHolder = (PlaybackStateGate) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.arg;
                TaggedHolder wakeLockManager = wakeLockHolder.holder;
                // A release thread is started only while the flag is set; if the flag is cleared,
                // nothing is started.
                if (atomicBoolean.get()) {
                    Thread thread = new Thread(new SwitchRunnable(4, wakeLockManager, atomicBoolean), "ExoPlayer:WakeLockManager");
                    thread.start();
                    return;
                }
                return;
            case 4:
                TaggedHolder wakeLockManager2 = (TaggedHolder) this.target;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.arg;
                // Locking on the holder orders this release with any other code that synchronizes
                // on the same holder. The flag is read again because it may have changed after the
                // thread was started.
                synchronized (wakeLockManager2) {
                    if (atomicBoolean2.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) wakeLockManager2.second;
                        // With no wake lock stored, nothing is released.
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 5:
                androidx.appcompat.app.s_2 executor = (androidx.appcompat.app.s_2) this.target;
                Runnable deferred = (Runnable) this.arg;
                try {
                    // The finally block calls a() on the executor even when the deferred task
                    // throws, and the exception still propagates to the caller.
                    deferred.run();
                } finally {
                    executor.a();
                }
                return;
            case 6:
                TaggedHolder videoDispatcher = (TaggedHolder) this.target;
                FrameSize frameSize = (FrameSize) this.arg;
                ((VideoOutputHolder) videoDispatcher.second).listener.onVideoSizeChanged(frameSize);
                return;
            case 7:
                TaggedHolder wakeLockManager3 = (TaggedHolder) this.target;
                DecoderStats decoderStats = (DecoderStats) this.arg;
                // The given decoder counters are added into the player's running video stats.
                StatsUtil.accumulate(((HostCallback) wakeLockManager3.second).player.videoStats, decoderStats);
                return;
            case 8:
                TaggedHolder wakeLockManager4 = (TaggedHolder) this.target;
                FrameSize videoSize = (FrameSize) this.arg;
                PlayerEngine exoPlayer = ((HostCallback) wakeLockManager4.second).player;
                // The size is stored on the engine before listeners get event 25, so a listener
                // that reads frameSize sees the new value.
                exoPlayer.frameSize = videoSize;
                exoPlayer.listeners.sendEvent(25, new DispatchingCallback(22, videoSize));
                return;
            case 9:
                TaggedHolder wakeLockManager5 = (TaggedHolder) this.target;
                String str = (String) this.arg;
                PlayerEngine exoPlayer2 = ((HostCallback) wakeLockManager5.second).player;
                EventCollector analytics = exoPlayer2.analytics;
                // One stamp is used both for the dispatch and inside the event, so both carry the
                // same time.
                EventStamp time = analytics.createEventStamp();
                analytics.dispatch(time, 1019, new StringEvent(time, str, 1));
                return;
            case 10:
                PlayerEventListener listener = (PlayerEventListener) this.target;
                TimelineHolder timelineHolder = (TimelineHolder) this.arg;
                FrameSize videoSize2 = timelineHolder.getFrameSize();
                int width = videoSize2.width;
                int height = videoSize2.height;
                // Zero or negative sizes are skipped, which avoids dividing by a zero height; for
                // 1920x1080 the ratio is 1920 / 1080, about 1.778.
                if (width > 0 && height > 0) {
                    MainActivity mainActivity = listener.activity;
                    float videoAspectRatio = (float) width / (float) height;
                    mainActivity.applyAspectRatio(videoAspectRatio);
                }
                return;
            case 11:
                PlayerLayout playerLayout = (PlayerLayout) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.arg;
                SurfaceTexture oldTexture = playerLayout.surfaceTexture;
                Surface oldSurface = playerLayout.surface;
                // The new texture and surface are stored before the old pair is released. The
                // player, when present, is then attached to the new surface; with no player, the
                // surface is kept on the layout.
                playerLayout.surfaceTexture = surfaceTexture;
                playerLayout.surface = new Surface(surfaceTexture);
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                ExoPlayer exoPlayer3 = playerLayout.player;
                if (exoPlayer3 != null) {
                    ((PlayerEngine) exoPlayer3).attachSurface(playerLayout.surface);
                }
                return;
            case 12:
                SurfaceTextureController sc = (SurfaceTextureController) this.target;
                SurfaceTexture sourceTexture = (SurfaceTexture) this.arg;
                SurfaceTexture oldTexture2 = sc.surfaceTexture;
                Surface oldSurface2 = sc.surface;
                // Every registered player gets the new surface before the old texture and surface
                // are released. Iterating the copy-on-write list means listeners added or removed
                // during the loop cause no ConcurrentModificationException.
                Surface newSurface = new Surface(sourceTexture);
                sc.surfaceTexture = sourceTexture;
                sc.surface = newSurface;
                for (HostCallback cb : (CopyOnWriteArrayList<HostCallback>) sc.listeners) {
                    cb.player.replaceSurface(newSurface);
                }
                if (oldTexture2 != null) {
                    oldTexture2.release();
                }
                if (oldSurface2 != null) {
                    oldSurface2.release();
                }
                return;
            case 13:
                AgreementDialog dialog = (AgreementDialog) this.target;
                TextView tvContent = (TextView) this.arg;
                try {
                    dialog.getActivity();
                    // Both raw resources are read on the thread that runs this task, and the
                    // combined text, headed by user-agreement and privacy-policy labels, goes to
                    // the UI thread as kind 14. Any exception, including a null activity, is only
                    // printed, and the text is then never set.
                    String privacy = dialog.readRawResource(R.raw.p);
                    String user = dialog.readRawResource(R.raw.u);
                    String info = "用户协议：\n" + user + "\n\n隐私政策：\n" + privacy;
                    dialog.getActivity().runOnUiThread(new SwitchRunnable(14, tvContent, info));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 14:
                TextView tvText = (TextView) this.target;
                String html = (String) this.arg;
                // Flag 0 selects the legacy HTML parsing mode.
                tvText.setText(Html.fromHtml(html, 0));
                return;
            case 15:
                MaterialButton materialButton = (MaterialButton) this.target;
                Runnable runnable = (Runnable) this.arg;
                // The runnable runs before the layout is restored, and requestLayout is called
                // whether or not saved params existed.
                runnable.run();
                LinearLayout.LayoutParams oldParams = materialButton.Q;
                if (oldParams != null) {
                    materialButton.setLayoutParams(oldParams);
                    materialButton.Q = null;
                    materialButton.N = -2.14748365E9f;
                }
                materialButton.requestLayout();
                return;
            case 16:
                com.google.android.material.datepicker.i dateInputHolder = (com.google.android.material.datepicker.i) this.target;
                String charSequence = (String) this.arg;
                DateFormat dateFormat = dateInputHolder.f;
                TextInputLayout textInputLayout = dateInputHolder.b;
                Context context = textInputLayout.getContext();
                String format = context.getString(R.string.mtrl_picker_invalid_format);
                char nbsp = 160;
                // Spaces in the entered text and in today's formatted date become non-breaking
                // spaces (char 160), so neither value wraps inside the error message.
                String replace = charSequence.replace(' ', nbsp);
                String format2 = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), replace);
                String patternWithDelimiters = context.getString(R.string.mtrl_picker_invalid_format_example);
                long todayMillis = com.google.android.material.datepicker.i0_2.f().getTimeInMillis();
                String format3 = dateFormat.format(new Date(todayMillis)).replace(' ', nbsp);
                // The error has three lines: the invalid-format message, the message naming the
                // entered text, and the example built from today's date in the picker's format.
                textInputLayout.setError(format + "\n" + format2 + "\n" + String.format(patternWithDelimiters, format3));
                dateInputHolder.a();
                return;
            // Kinds 17 to 24 each pass target and arg to a single method, so that call runs on
            // whatever thread runs this task.
            case 17:
                ((MqttSubscriptionHandler) this.target).subscribeGlobal((MqttGlobalIncomingPublishFlow) this.arg);
                return;
            case 18:
                HiveMqttManager.fireError((HiveMqttManager) this.target, (Exception) this.arg);
                return;
            case 19:
                HiveMqttManager.fireConnectError((HiveMqttManager) this.target, (Throwable) this.arg);
                return;
            case 20:
                HiveMqttManager.fireConnectionRefused((HiveMqttManager) this.target, (Mqtt3ConnAck) this.arg);
                return;
            case 21:
                HiveMqttManager.fireAuthFailure((HiveMqttManager.MqttCallback) this.target, (String) this.arg);
                return;
            case 22:
                LocalAudioPlayerActivity.onLyricFileLoaded((LocalAudioPlayerActivity) this.target, (String) this.arg);
                return;
            case 23:
                UsbMediaActivity.resolveMainFeatureAsync((UsbMediaActivity) this.target, (FileItem) this.arg);
                return;
            case 24:
                MediaThumbnailPrecacheManager.notifyThumbnailReady((MediaThumbnailPrecacheManager) this.target, (FileItem) this.arg);
                return;
            case 25:
                app.playback.PlayerEventListener playerEventListener = (app.playback.PlayerEventListener) this.target;
                TimelineHolder timeline = (TimelineHolder) this.arg;
                FrameSize videoSizeRaw = timeline.getFrameSize();
                int videoWidth = videoSizeRaw.width;
                int videoHeight = videoSizeRaw.height;
                // Same guard as kind 10, and the size is also logged; for 1280x720 the ratio is
                // 1280 / 720, about 1.778.
                if (videoWidth > 0 && videoHeight > 0) {
                    com.selvaro.dravario.glcasting.MainActivity mainActivity2 = playerEventListener.activity;
                    float ratio = (float) videoWidth / (float) videoHeight;
                    mainActivity2.applyAspectRatio(ratio);
                    Log.w("MainActivity", "VIDEO_TRACK_SIZE: " + videoWidth + "x" + videoHeight);
                }
                return;
            case 26:
                PlayerSurfaceView playerSurfaceView = (PlayerSurfaceView) this.target;
                SurfaceTexture initialSurface = (SurfaceTexture) this.arg;
                SurfaceTexture oldTexture3 = playerSurfaceView.surfaceTexture;
                Surface oldSurface3 = playerSurfaceView.surface;
                // Same swap as kind 11: the new pair is stored, the old pair released, and the new
                // surface attached to the player if one is set.
                playerSurfaceView.surfaceTexture = initialSurface;
                playerSurfaceView.surface = new Surface(initialSurface);
                if (oldTexture3 != null) {
                    oldTexture3.release();
                }
                if (oldSurface3 != null) {
                    oldSurface3.release();
                }
                ExoPlayer exoPlayer4 = playerSurfaceView.player;
                if (exoPlayer4 != null) {
                    ((PlayerEngine) exoPlayer4).attachSurface(playerSurfaceView.surface);
                }
                return;
            case 27:
                WholeFileCache wholeFileCache = (WholeFileCache) this.target;
                String reason = (String) this.arg;
                DownloadTaskState downloadTaskState = wholeFileCache.loader;
                // A null loader makes this a no-op. The loader's index picks the handling, and
                // comparing its totalBytes with the activity's sessionGeneration, together with
                // the destroyed check, drops errors from an earlier session or a finished
                // activity.
                if (downloadTaskState != null) {
                    int taskKind = downloadTaskState.index;
                    com.selvaro.dravario.glcasting.MainActivity castActivity = downloadTaskState.activity;
                    switch (taskKind) {
                        // Index 0 turns instant replay off, stops the cache and schedules a player
                        // refresh.
                        case 0:
                            if (downloadTaskState.totalBytes == castActivity.sessionGeneration && !castActivity.isDestroyed()) {
                                Log.w("MainActivity", "tryInstantCacheReplay error: " + reason + "; restoring HLS");
                                castActivity.instantReplayActive = false;
                                WholeFileCache wholeFileCache2 = castActivity.wholeFileCache;
                                if (wholeFileCache2 != null) {
                                    wholeFileCache2.stop();
                                }
                                castActivity.schedulePlayerRefresh();
                                break;
                            }
                            break;
                        // Index 1 only stops the cache; no refresh is scheduled.
                        case 1:
                            if (downloadTaskState.totalBytes == castActivity.sessionGeneration && !castActivity.isDestroyed()) {
                                Log.w("MainActivity", "startSpeculativeWholeFileDownload: prefetch error: " + reason + " (HLS unaffected)");
                                WholeFileCache wholeFileCache3 = castActivity.wholeFileCache;
                                if (wholeFileCache3 != null) {
                                    wholeFileCache3.stop();
                                    break;
                                }
                            }
                            break;
                        // For any other index, the three named reasons mark whole-file mode as
                        // unsupported for the session and other reasons do not. In every
                        // current-session case the cache is stopped, the speed text cleared and a
                        // refresh scheduled; stale sessions are only logged.
                        default:
                            if (downloadTaskState.totalBytes == castActivity.sessionGeneration && !castActivity.isDestroyed()) {
                                Log.w("MainActivity", "WholeFilePlayback error: " + reason + "; restoring HLS playback");
                                if ("unsupported_container".equals(reason)) {
                                    castActivity.wholeFileUnsupported = true;
                                } else if ("not_enough_disk_space".equals(reason)) {
                                    Log.w("MainActivity", "WholeFilePlayback: not enough disk space, disabling whole-file mode for this session");
                                    castActivity.wholeFileUnsupported = true;
                                } else if ("download_stalled".equals(reason)) {
                                    Log.w("MainActivity", "WholeFilePlayback: download stalled, disabling whole-file mode for this session");
                                    castActivity.wholeFileUnsupported = true;
                                }
                                WholeFileCache wholeFileCache4 = castActivity.wholeFileCache;
                                if (wholeFileCache4 != null) {
                                    wholeFileCache4.stop();
                                }
                                TextView textView = castActivity.speedView;
                                if (textView != null) {
                                    textView.setText("");
                                }
                                castActivity.schedulePlayerRefresh();
                                break;
                            } else {
                                Log.w("MainActivity", "onWholeFileError: stale session, skip HLS restore (" + reason + ")");
                                break;
                            }
                    }
                }
                return;
            case 28:
                PlayerEngine engine = (PlayerEngine) this.target;
                androidx.recyclerview.widget.s_2 update = (androidx.recyclerview.widget.s_2) this.arg;
                // c is subtracted from pendingOperationAcks, and the update is applied only when
                // the result is 0. For example, with 2 pending, an update with c = 1 leaves 1 and
                // applies nothing, and the next update with c = 1 applies. A discontinuity flagged
                // by any update stays set until then.
                int pendingAcks = engine.pendingOperationAcks -= update.c;
                if (update.d) {
                    engine.pendingDiscontinuityReason = update.e;
                    engine.pendingDiscontinuity = true;
                }
                if (pendingAcks == 0) {
                    MediaTimeline newTimeline = ((PlaybackSnapshot) update.f).timeline;
                    boolean wasEmpty = engine.playbackInfo.timeline.isEmpty();
                    int windowIndex = -1;
                    // Going from a non-empty to an empty timeline clears the masking window index
                    // and position.
                    if (!wasEmpty && newTimeline.isEmpty()) {
                        engine.maskingWindowIndex = -1;
                        engine.maskingWindowPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                        // The playlist timeline must have one child timeline per source entry, or
                        // checkState fails; each entry then receives the child at its own index.
                        Checks.checkState(timelines.size() == engine.sourceEntries.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((SourceEntry) engine.sourceEntries.get(index)).timeline = (MediaTimeline) timelines.get(index);
                        }
                    }
                    boolean positionChanged = true;
                    // Unset position
                    long discontinuityPositionUs = -9223372036854775807L;
                    if (engine.pendingDiscontinuity) {
                        PlaybackSnapshot snapshot = (PlaybackSnapshot) update.f;
                        boolean bothEmpty = snapshot.timeline.isEmpty() && engine.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = snapshot.periodId.sameAs(engine.playbackInfo.periodId);
                        boolean samePosition = snapshot.requestedPositionUs == engine.playbackInfo.positionUs;
                        // The position counts as unchanged when both timelines are empty, or when
                        // both the period and the requested position match the current playback
                        // info.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            windowIndex = engine.currentWindowIndex();
                            // For a non-ad period the position becomes window-relative by adding
                            // the period's offset in the window: 5,000,000 us into a period that
                            // starts 2,000,000 us into its window gives 7,000,000 us. Ads and
                            // empty timelines keep the requested position as it is.
                            if (!newTimeline.isEmpty() && !snapshot.periodId.isAd()) {
                                long requestedPositionUs = snapshot.requestedPositionUs;
                                newTimeline.getPeriodByUid(snapshot.periodId.periodUid, engine.period);
                                discontinuityPositionUs = requestedPositionUs + engine.period.positionInWindowUs;
                            } else {
                                discontinuityPositionUs = snapshot.requestedPositionUs;
                            }
                        }
                    } else {
                        // Without a pending discontinuity, the update is applied with no position
                        // change and no window index.
                        windowIndex = -1;
                        discontinuityPositionUs = -9223372036854775807L;
                        positionChanged = false;
                    }
                    // The flag is cleared before updatePlaybackInfo, so the next batch of updates
                    // starts without it.
                    engine.pendingDiscontinuity = false;
                    engine.updatePlaybackInfo((PlaybackSnapshot) update.f, 1, positionChanged, engine.pendingDiscontinuityReason, discontinuityPositionUs, windowIndex, false);
                }
                return;
            default:
                // Any kind above 28 lands here and runs the same surface swap as kind 11, on a
                // VideoSurfaceView.
                VideoSurfaceView videoSurfaceView = (VideoSurfaceView) this.target;
                SurfaceTexture initialSurface2 = (SurfaceTexture) this.arg;
                SurfaceTexture oldTexture4 = videoSurfaceView.surfaceTexture;
                Surface oldSurface4 = videoSurfaceView.surface;
                videoSurfaceView.surfaceTexture = initialSurface2;
                videoSurfaceView.surface = new Surface(initialSurface2);
                if (oldTexture4 != null) {
                    oldTexture4.release();
                }
                if (oldSurface4 != null) {
                    oldSurface4.release();
                }
                ExoPlayer exoPlayer5 = videoSurfaceView.player;
                if (exoPlayer5 != null) {
                    ((PlayerEngine) exoPlayer5).attachSurface(videoSurfaceView.surface);
                }
                return;
        }
    }
}
