/*
 * Runs one of many small unrelated tasks on whatever thread executes it, chosen by an integer code
 * fixed at construction together with a single target object that run() casts to the type that
 * code expects. Most codes delegate to the target, release surfaces, or update shared playback,
 * bandwidth and animation state; longer paths are split into private helpers for emoji font
 * loading, network-type changes and a one-shot pending action. Code 10 steps each registered
 * spring animation for one frame and reposts itself while any remain. Codes without a case fall
 * through to an idle-timeout check.
 */
package app.media;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.leanback.widget.i2_2;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSessionService;

import analytics.AnalyticsCollector;
import analytics.EventInvoker;
import app.playback.PlayerSurfaceView;
import app.render.PlayerLayout;
import audio.AudioManagerCompat;
import bandwidth.BandwidthEstimator;
import bandwidth.NetworkTypeListener;
import bandwidth.SlidingPercentile;
import checks.Assertions;
import collection.IndexedMap;
import common.TimelineHolder;
import common.VideoSize;
import emoji.FontMetadataLoader;
import engine.HostCallback;
import engine.PendingMessage;
import engine.PlayerException;
import engine.PlayerImpl;
import engine.PlayerInternals;
import androidx.core.provider.FontsContractCompat.FontInfo;
import mirroring.VideoSurfaceView;
import sink.AudioOutput;
import sink.ReceiverState;
import spring.AnimationHandler;
import spring.FrameCallbackAdapter;
import spring.MassState;
import spring.ScaleChangeListener;
import spring.SpringAnimation;
import spring.SpringForce;
import com.google.common.base.Ascii;
import texture.SurfaceTextureController;
import trace.TraceSections;
import typeface.TypefaceFactory;
import video.FrameRenderer;
import video.FrameSink;
import video.VsyncSampler;
import volume.VolumeController;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.selvaro.localplayer.OkLongPressHelper;
import com.selvaro.localplayer.PlaybackManager;
import com.selvaro.localplayer.thumbnail.MediaThumbnailPrecacheManager;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the case in run(); it must match the runtime type of target, or the cast in that
     * case throws a ClassCastException.
     */
    public final int code;
    public final Object target;

    public DispatchRunnable(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    /**
     * Always uses code 23, so running it delivers the message to its target on the current thread;
     * only the message is kept.
     */
    public DispatchRunnable(PlayerInternals internals, PendingMessage message) {
        this(23, message);
    }

    /**
     * Fetches font info, builds a typeface and an object made from it and the mapped font file,
     * then hands that result or the failure to the task's callback under the task lock, calling
     * cleanUp on both paths.
     */
    private final void loadEmojiMetadata() {
        FontMetadataLoader task = (FontMetadataLoader) this.target;
        synchronized (task.lock) {
            // With no callback there is nobody to report to, so the font fetch is skipped
            // entirely.
            if (task.callback == null) return;
        }

        Throwable outerFailure;
        try {
            FontInfo result = task.retrieveFontInfo();
            int state = result.resultCode;
            if (state == 2) {
                synchronized (task.lock) {
                    // Only acquires and releases the lock.
                }
            }
            // Any nonzero result code, including 2 after the lock handshake above, becomes an
            // exception that the outer catch reports through the callback's o method.
            if (state != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + state + ")");
            }

            i2_2 metaRepo;
            try {
                // Each nested catch ends its own trace section before rethrowing and the outer
                // catch ends this one, so begin and end calls stay paired on every failure path.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                VolumeController scheme = task.helper;
                Context context = task.context;
                scheme.getClass();
                FontInfo[] fonts = new FontInfo[]{result};
                com.bumptech.glide.g_2 compatApi = TypefaceFactory.impl;
                TraceSections.beginSection("TypefaceCompat.createFromFontInfo");

                Typeface glyphFace;
                try {
                    glyphFace = compatApi.j(context, fonts, 0);
                } catch (Throwable e) {
                    Trace.endSection();
                    throw e;
                }

                Trace.endSection();
                // Both the mapped font file and the typeface are required; either one being null
                // fails the whole load.
                MappedByteBuffer mappedFile = com.bumptech.glide.h.o(task.context, result.uri);
                if (mappedFile == null || glyphFace == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metaRepo = new i2_2(glyphFace, com.bumptech.glide.k_2.k(mappedFile));
                } catch (Throwable e) {
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
            } catch (Throwable glyphFailure) {
                Trace.endSection();
                throw glyphFailure;
            }
            Trace.endSection();

            com.bumptech.glide.i waiter;
            // The callback is read again under the lock and null-checked, since it may have been
            // cleared while the typeface was built outside the lock.
            synchronized (task.lock) {
                waiter = task.callback;
                if (waiter != null) {
                    waiter.p(metaRepo);
                }
            }
            task.cleanUp();
            return;
        } catch (Throwable thrown) {
            outerFailure = thrown;
        }

        synchronized (task.lock) {
            com.bumptech.glide.i waiter = task.callback;
            if (waiter != null) {
                waiter.o(outerFailure);
            }
        }
        // cleanUp runs after the failure report too, matching the success path.
        task.cleanUp();
    }

    /**
     * Applies the owner's current network type to the bandwidth estimator reached through the
     * weakly held listener; if the listener has been collected the call does nothing.
     */
    private final void updateNetworkType() {
        ExecutorHolder holder = (ExecutorHolder) this.target;
        NetworkTypeListener listener = (NetworkTypeListener) holder.listener.get();
        if (listener != null) {
            int state = holder.owner.getState();
            BandwidthEstimator observer = listener.meter;
            // All estimator fields below change under the estimator's own lock, as one step.
            synchronized (observer) {
                int previous = observer.networkType;
                // Proceeds only if no type was recorded yet (0) or resetting on change is enabled,
                // and the type differs or no country is known; e.g. previous 0, state 2 and no
                // country proceeds, while previous 2, state 2 with a country set stops here.
                if ((previous == 0 || observer.resetOnNetworkTypeChange) && (previous != state || observer.country == null)) {
                    observer.networkType = state;
                    // Types 0, 1 and 8 are stored but skip the reset, so the current estimate and
                    // samples are kept.
                    if (state != 1 && state != 0 && state != 8) {
                        // The country is resolved once and cached; it comes from the network ISO
                        // code when a context and a non-empty value exist, otherwise from the
                        // default locale, upper-cased either way.
                        if (observer.country == null) {
                            Context context = observer.context;
                            int sdkLevel = AndroidUtil.sdkInt;
                            String country = null;
                            TelephonyManager manager;
                            String networkCountry;
                            if (context != null
                                    && (manager = (TelephonyManager) context.getSystemService("phone")) != null
                                    && !TextUtils.isEmpty(networkCountry = manager.getNetworkCountryIso())) {
                                country = Ascii.toUpperCase(networkCountry);
                            } else {
                                country = Ascii.toUpperCase(Locale.getDefault().getCountry());
                            }
                            observer.country = country;
                        }
                        // Seeds the estimate for the new type, then reports the sample in
                        // progress: its elapsed time only while streams are active (streamCount
                        // above 0), otherwise 0, along with its bytes.
                        observer.bitrateEstimate = observer.initialBitrateFor(state);
                        observer.clock.getClass();
                        long now = SystemClock.elapsedRealtime();
                        observer.notifyBandwidthSample(observer.streamCount > 0 ? (int) (now - observer.sampleStartMs) : 0, observer.sampleBytes, observer.bitrateEstimate);
                        // Starts a fresh sample window at now and zeroes the byte and time totals,
                        // so traffic from the old network is not counted toward the new one.
                        observer.sampleStartMs = now;
                        observer.sampleBytes = 0L;
                        observer.totalBytes = 0L;
                        observer.totalElapsedMs = 0L;
                        // Emptying the sliding percentile and resetting its order, index and
                        // weight keeps old-network speeds out of later estimates.
                        SlidingPercentile readSpeedback = observer.percentile;
                        readSpeedback.samples.clear();
                        readSpeedback.sortOrder = -1;
                        readSpeedback.nextIndex = 0;
                        readSpeedback.totalWeight = 0;
                    }
                }
            }
        }
    }

    /**
     * Runs the stored action and clears it afterwards; e is cleared only after run() returns, so
     * an action that throws stays stored.
     */
    private final void runPendingAction() {
        androidx.activity.n_2 holder = (androidx.activity.n_2) this.target;
        Runnable pending = holder.e;
        if (pending != null) {
            pending.run();
            holder.e = null;
        }
    }

    /**
     * Each case casts target to the type its code expects; codes 0, 2 and 20 use the helpers
     * above.
     */
    @Override
    public final void run() {
        int code = this.code;
        switch (code) {
            case 0:
                updateNetworkType();
                return;
            case 1:
                ((androidx.fragment.app.k0_2) this.target).invalidateMenu();
                return;
            case 2:
                runPendingAction();
                return;
            case 3:
                androidx.activity.q_2.a((androidx.activity.q_2) this.target);
                return;
            case 4: {
                // ON_PAUSE goes out only when e is 0, which also sets f; ON_STOP needs b at 0 and
                // f already set, and j records that the stop was sent.
                androidx.lifecycle.f0_2 lifecycle = (androidx.lifecycle.f0_2) this.target;
                androidx.lifecycle.w_2 registry = lifecycle.n;
                if (lifecycle.e == 0) {
                    lifecycle.f = true;
                    registry.e(androidx.lifecycle.n_2.ON_PAUSE);
                }
                if (lifecycle.b == 0 && lifecycle.f) {
                    registry.e(androidx.lifecycle.n_2.ON_STOP);
                    lifecycle.j = true;
                }
                return;
            }
            case 5: {
                DispatchRunnable mediaTask = this;
                // Only takes and releases the service's lock; nothing runs inside it.
                synchronized (((MediaSessionService) mediaTask.target).e) {
                }
                return;
            }
            case 6:
                ((FrameSink) this.target).callback.notifyChanged();
                return;
            case 7: {
                FrameRenderer ticker = (FrameRenderer) this.target;
                ticker.pendingFrameCount = ticker.pendingFrameCount - 1;
                return;
            }
            case 8: {
                VsyncSampler sampler = (VsyncSampler) this.target;
                // Posts the sampler itself as the next vsync callback, so sampling continues on
                // the following frame.
                sampler.choreographer.postVsyncCallback(sampler);
                return;
            }
            case 9: {
                PlayerLayout layout = (PlayerLayout) this.target;
                // Teardown runs only while a surface exists; the player is detached first so it no
                // longer targets the surface being released, then texture and surface are released
                // and both fields nulled, so a second run does nothing.
                if (layout.surface != null) {
                    ExoPlayer player = layout.player;
                    if (player != null) {
                        ((PlayerImpl) player).setVideoSurface(null);
                    }
                    SurfaceTexture resources = layout.surfaceTexture;
                    Surface surface = layout.surface;
                    if (resources != null) {
                        resources.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    layout.surfaceTexture = null;
                    layout.surface = null;
                }
                return;
            }
            case 10: {
                // Steps each spring animation registered with the scheduler by one frame; now is
                // read once, so every animation in this frame advances from the same time.
                AnimationHandler owner = (AnimationHandler) this.target;
                AnimationHandler scheduler = (AnimationHandler) owner.frameCallbackProvider.handler;
                long now = SystemClock.uptimeMillis();
                ArrayList callbacks = scheduler.callbacks;
                long time = SystemClock.uptimeMillis();
                for (int index = 0; index < callbacks.size(); index++) {
                    Object item = callbacks.get(index);
                    if (item != null) {
                        SpringAnimation task = (SpringAnimation) item;
                        // A recorded start time at or after the current time delays the animation
                        // for this frame; once it has passed, the entry is removed so later frames
                        // skip the lookup.
                        IndexedMap pending = scheduler.delayedStartTimes;
                        Long start = (Long) pending.get(task);
                        boolean skip = false;
                        if (start != null) {
                            if (start >= time) skip = true;
                            else pending.remove(task);
                        }
                        if (skip) continue;
                        long firstFrame = task.lastFrameTime;
                        // The first frame after a start only records the time and writes the
                        // current value; physics begins on the next frame.
                        if (firstFrame == 0L) {
                            task.lastFrameTime = now;
                            task.setPropertyValue(task.value);
                        } else {
                            task.lastFrameTime = now;
                            float scale = SpringAnimation.getAnimationHandler().durationScale;
                            // Elapsed time is divided by the animator duration scale, e.g. 16 ms
                            // at scale 0.5 gives 32 ms; a scale of 0 uses 2147483647 ms, an
                            // effectively endless step.
                            long dt = scale == 0.0f ? 2147483647L : (long) ((now - firstFrame) / scale);
                            long half = dt / 2L;
                            boolean atEnd;
                            // An end request jumps straight to the final position, adopting any
                            // pending final position first, and finishes with zero velocity.
                            if (task.endRequested) {
                                float saved = task.pendingPosition;
                                if (saved != Float.MAX_VALUE) {
                                    task.spring.finalPosition = saved;
                                    task.pendingPosition = Float.MAX_VALUE;
                                }
                                task.value = (float) task.spring.finalPosition;
                                task.velocity = 0.0f;
                                task.endRequested = false;
                                atEnd = true;
                            } else {
                                // With a new final position pending, the step is split: half the
                                // time toward the old target, then the target is swapped and the
                                // other half runs from that state; e.g. dt 33 gives two 16 ms
                                // steps.
                                if (task.pendingPosition != Float.MAX_VALUE) {
                                    SpringForce spring = task.spring;
                                    double position = task.value;
                                    float firstEnd = task.velocity;
                                    MassState nextEnd = spring.updateValues(position, firstEnd, half);
                                    SpringForce spring2 = task.spring;
                                    spring2.finalPosition = task.pendingPosition;
                                    task.pendingPosition = Float.MAX_VALUE;
                                    MassState nextEnd2 = spring2.updateValues(nextEnd.value, nextEnd.velocity, half);
                                    task.value = nextEnd2.value;
                                    task.velocity = nextEnd2.velocity;
                                } else {
                                    MassState nextEnd = task.spring.updateValues(task.value, task.velocity, dt);
                                    task.value = nextEnd.value;
                                    task.velocity = nextEnd.velocity;
                                }
                                // Clamping to plus or minus Float.MAX_VALUE keeps a large step
                                // from leaving the value at infinity.
                                task.value = Math.min(task.value, Float.MAX_VALUE);
                                task.value = Math.max(task.value, -Float.MAX_VALUE);
                                float remainingVelocity = task.velocity;
                                SpringForce spring = task.spring;
                                spring.getClass();
                                float remaining = task.value;
                                // The spring counts as settled only when both speed and distance
                                // from the final position are under their thresholds; it then
                                // snaps exactly to the final position.
                                if (Math.abs(remainingVelocity) < spring.velocityThreshold &&
                                        Math.abs(remaining - (float) spring.finalPosition) < spring.valueThreshold) {
                                    task.value = (float) task.spring.finalPosition;
                                    task.velocity = 0.0f;
                                    atEnd = true;
                                } else {
                                    atEnd = false;
                                }
                            }
                            task.value = Math.min(task.value, Float.MAX_VALUE);
                            task.value = Math.max(task.value, -Float.MAX_VALUE);
                            task.setPropertyValue(task.value);
                            if (!atEnd) continue;
                            // Finishing marks the animation stopped, drops its delay entry, and
                            // nulls its slot instead of removing it, so the index loop over that
                            // same list is not shifted; listDirty requests compaction after the
                            // loop.
                            ArrayList end = task.endListeners;
                            task.running = false;
                            AnimationHandler registry = SpringAnimation.getAnimationHandler();
                            registry.delayedStartTimes.remove(task);
                            ArrayList delayed = registry.callbacks;
                            int current = delayed.indexOf(task);
                            if (current >= 0) {
                                delayed.set(current, null);
                                registry.listDirty = true;
                            }
                            // Resetting lastFrameTime makes a restarted animation take the
                            // first-frame path again.
                            task.lastFrameTime = 0L;
                            for (int check = 0; check < end.size(); check++)
                                if (end.get(check) != null)
                                    throw androidx.media3.session.g_2.d(check, end);
                            for (int check = end.size() - 1; check >= 0; check--)
                                if (end.get(check) == null) end.remove(check);
                        }
                    }
                }
                // Null slots from finished animations are removed back to front so indexes stay
                // valid; on API 33 and later an empty list also unregisters the duration scale
                // listener and clears its holder.
                if (scheduler.listDirty) {
                    for (int index = callbacks.size() - 1; index >= 0; index--) {
                        if (callbacks.get(index) == null) callbacks.remove(index);
                    }
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        TaggedHolder monitor = (TaggedHolder) scheduler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((ScaleChangeListener) monitor.first);
                        monitor.first = null;
                    }
                    scheduler.listDirty = false;
                }
                // The frame callback is reposted only while animations remain, so the chain stops
                // by itself once the last one finishes.
                if (callbacks.size() > 0) {
                    TaggedHolder timer = (TaggedHolder) scheduler.choreographerHolder;
                    DispatchRunnable target = (DispatchRunnable) scheduler.frameRunnable;
                    Choreographer choreographer = (Choreographer) timer.first;
                    FrameCallbackAdapter callback = new FrameCallbackAdapter(target);
                    choreographer.postFrameCallback(callback);
                }
                return;
            }
            case 11: {
                SurfaceTextureController controller = (SurfaceTextureController) this.target;
                Surface surface = controller.surface;
                // Each listener's player is detached only if a surface existed, but the texture
                // and surface are each released whenever present and both fields are always
                // cleared.
                if (surface != null) {
                    for (HostCallback item : (CopyOnWriteArrayList<HostCallback>) controller.listeners) {
                        item.player.setVideoOutput(null);
                    }
                }
                SurfaceTexture resources = controller.surfaceTexture;
                if (resources != null) {
                    resources.release();
                }
                if (surface != null) {
                    surface.release();
                }
                controller.surfaceTexture = null;
                controller.surface = null;
                return;
            }
            case 12:
                MaterialButton.b((MaterialButton) this.target);
                return;
            case 13: {
                View window = (View) this.target;
                // Requests the soft keyboard for the target view with SHOW_IMPLICIT.
                window.getContext().getSystemService(InputMethodManager.class).showSoftInput(window, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 14:
                ((com.google.android.material.textfield.d_2) this.target).s(true);
                return;
            case 15: {
                com.google.android.material.textfield.l_2 view = (com.google.android.material.textfield.l_2) this.target;
                boolean shown = view.h.isPopupShowing();
                view.s(shown);
                view.m = shown;
                return;
            }
            case 16: {
                TextInputLayout layout = (TextInputLayout) this.target;
                layout.m.requestLayout();
                return;
            }
            case 17:
                OkLongPressHelper.runLongPressMenu((OkLongPressHelper) this.target);
                return;
            case 18:
                PlaybackManager.runDiagnostics((PlaybackManager) this.target);
                return;
            case 19:
                MediaThumbnailPrecacheManager.runConsumer((MediaThumbnailPrecacheManager) this.target);
                return;
            case 20:
                loadEmojiMetadata();
                return;
            case 21: {
                PlayerSurfaceView surfaceView = (PlayerSurfaceView) this.target;
                // Same teardown as code 9 for this view type: detach the player, release, then
                // null both fields.
                if (surfaceView.surface != null) {
                    ExoPlayer player = surfaceView.player;
                    if (player != null) {
                        ((PlayerImpl) player).setVideoSurface(null);
                    }
                    SurfaceTexture resources = surfaceView.surfaceTexture;
                    Surface surface = surfaceView.surface;
                    if (resources != null) {
                        resources.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    surfaceView.surfaceTexture = null;
                    surfaceView.surface = null;
                }
                return;
            }
            case 22: {
                PlayerImpl owner = (PlayerImpl) this.target;
                ApplyTarget bridge = owner.audioSessionTarget;
                Context context = owner.context;
                int sdkLevel = AndroidUtil.sdkInt;
                // A fresh audio session id from the platform; -1 is mapped to 0 before the
                // comparison below.
                int sessionId = AudioManagerCompat.getAudioManager(context).generateAudioSessionId();
                if (sessionId == -1) sessionId = 0;
                bridge.getClass();
                // The cached id is read from the field belonging to whichever handler thread this
                // runs on; running on neither thread fails checkState.
                boolean onLooper = Looper.myLooper() == ((HandlerHolder) bridge.primaryHandler).handler.getLooper();
                int cached = 0;
                boolean onLooper2 = false;
                Object countSlot;
                if (onLooper) {
                    countSlot = bridge.primaryValue;
                } else {
                    onLooper2 = Looper.myLooper() == ((HandlerHolder) bridge.secondaryHandler).handler.getLooper();
                    Assertions.checkState(onLooper2);
                    countSlot = bridge.secondaryValue;
                }
                cached = ((Integer) countSlot).intValue();
                // On change, the new id is stored in secondaryValue, a mode 0 CounterRunnable is
                // posted to apply it on the primary handler if that thread is alive, and message
                // 40 carrying the id goes to the front of the internal player's queue; e.g. cached
                // 0 and generated 57 triggers both.
                if (cached != sessionId) {
                    Integer updated = sessionId;
                    bridge.secondaryValue = updated;
                    CounterRunnable counter = new CounterRunnable(bridge, updated, 0);
                    HandlerHolder handler = (HandlerHolder) bridge.primaryHandler;
                    Handler underlying = handler.handler;
                    if (underlying.getLooper().getThread().isAlive()) {
                        handler.post(counter);
                    }
                    HandlerHolder fallback = owner.internalPlayer.handler;
                    MessageHolder message = fallback.obtainMessage(40, sessionId, 0);
                    Handler looper = fallback.handler;
                    Message raw = message.message;
                    raw.getClass();
                    looper.sendMessageAtFrontOfQueue(raw);
                    message.recycle();
                }
                return;
            }
            case 23: {
                PendingMessage delivery = (PendingMessage) this.target;
                try {
                    synchronized (delivery) {
                        // Only acquires and releases the lock.
                    }
                    // The finally marks the message processed even when the handler throws; a
                    // PlayerException is logged and rethrown unchecked, since run() cannot throw
                    // checked exceptions.
                    try {
                        delivery.target.handleMessage(delivery.type, delivery.payload);
                        return;
                    } finally {
                        delivery.markProcessed(true);
                    }
                } catch (PlayerException e) {
                    DrmSupport.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 24: {
                TimelineHolder listener = (TimelineHolder) this.target;
                // Only logs the new width and height under the mirroring tag.
                VideoSize size = listener.getVideoSize();
                String tag = ".mirroring.MainActivity";
                int width = size.width;
                int height = size.height;
                DrmSupport.logDebug(tag, "onEvents State,EVENT_VIDEO_SIZE_CHANGED  width:" + width + " height:" + height);
                return;
            }
            case 25: {
                DispatchRunnable task = this;
                VideoSurfaceView surfaceView = (VideoSurfaceView) task.target;
                // Same teardown as code 9 for this view type: detach the player, release, then
                // null both fields.
                if (surfaceView.surface != null) {
                    ExoPlayer player = surfaceView.player;
                    if (player != null) {
                        ((PlayerImpl) player).setVideoSurface(null);
                    }
                    SurfaceTexture resources = surfaceView.surfaceTexture;
                    Surface surface = surfaceView.surface;
                    if (resources != null) {
                        resources.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    surfaceView.surfaceTexture = null;
                    surfaceView.surface = null;
                }
                return;
            }
            case 26: {
                AnalyticsCollector collector = (AnalyticsCollector) this.target;
                // Event 1028 is sent before the listener set is released, so listeners still
                // receive it.
                collector.sendEvent(collector.currentEventTime(), 1028, new EventInvoker(2));
                collector.listeners.release();
                return;
            }
            case 27:
                ((ReceiverState) this.target).update();
                return;
            case 28: {
                RouteProviderManager provider = (RouteProviderManager) this.target;
                provider.getClass();
                // Queues the event only when called on the thread stored as owner; on any other
                // thread it does nothing.
                Thread caller = Thread.currentThread();
                Object expected = provider.owner;
                boolean match = caller == (Thread) expected;
                if (match) {
                    provider.enqueueAndFlush(-1, new EventInvoker(10));
                }
                return;
            }
            default: {
                // Codes without a case land here. Once recorded idle time reaches 300000 ms (five
                // minutes), the idle handler fires and the counter restarts from 0.
                AudioOutput check = (AudioOutput) this.target;
                long elapsed = check.idleTimeMs;
                if (elapsed >= 300000L) {
                    check.idleHandler.onIdle();
                    check.idleTimeMs = 0L;
                }
                return;
            }
        }
    }
}
