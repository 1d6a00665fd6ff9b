/*
 * Acts as one adapter for many unrelated callback interfaces. Each method casts the shared target
 * to the type it needs and forwards to it, so an instance works only through the interfaces that
 * match what its target holds; a mismatched call fails with ClassCastException. The kind field
 * picks the branch in create and createLoader and, in the one-int constructor, which target gets
 * built. Audio renderer callbacks either set a flag on the renderer or post an event runnable to
 * its dispatcher's handler. Several timing methods return fixed values and ignore their arguments.
 */
package app.playback;

import accessibility.ViewCommand;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.e0_2;
import androidx.appcompat.widget.e3_2;
import androidx.appcompat.widget.g2_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import audio.AudioSinkCallbacks;
import audio.AudioTrackConfig;
import audio.CodecAudioRenderer;
import audio.SinkErrorRunnable;
import audio.SkipSilenceRunnable;
import audio.TrackEventRunnable;
import audio.UnderrunRunnable;

import bandwidth.BandwidthEstimator;

import buffers.BufferPool;

import cache.CacheProvider;

import client.ServiceClient;
import client.ServiceProxy;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.material.behavior.SwipeDismissBehavior;

import app.media.DrmSupport;
import app.media.TaggedHolder;

import app.metadata.MediaComponentFactory;

import coordinator.ChildLayoutParams;

import dash.SegmentIndex;

import encoder.DataEncoder;
import encoder.EncodeOptions;

import engine.DecodeTaskFactory;
import engine.LoadTaskFactory;
import engine.TaskListener;

import executor.TaskExecutor;

import extractor.ExtractorSink;
import extractor.ResolveRunnable;
import extractor.SeekPoints;

import helper.ActivityHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import loader.BoundedCache;
import loader.KeyedLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderOptions;
import loader.LoaderRegistry;

import manifest.SegmentUri;

import media.Timeline;
import media.TrackGroup;

import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuGroup;
import menu.MenuInfo;

import modelloader.UrlLoader;

import parcel.ParcelSupport;

import period.ChildPeriod;
import period.LoadConfig;
import period.MergingPeriod;

import playback.FormatHolder;
import playback.FrameReleaseHelper;

import pool.ObjectCreator;

import provider.ContextHolder;
import provider.ValueProvider;

import remote.ClientCall;

import app.render.MainRunnable;

import selection.EventLogger;
import selection.ModeConfig;

import source.GroupArray;
import source.LoaderCallback;
import source.PeriodId;
import source.PreparationCallback;
import source.SequenceLoader;

import tasks.TaskCompletion;

import text.TextViewHelper;

import trackselection.SelectionDefinition;
import trackselection.TrackSelectionFactory;
import trackselection.TrackSelectionHandle;

import viewcompat.HandlerHolder;
import viewcompat.InsetsCompat;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;

public final class PlayerDelegate implements TrackSelectionFactory, ExtractorSink, InsetsListener, ObjectCreator, ValueProvider, ViewCommand, AudioSinkCallbacks, ClientCall, SegmentIndex, LoaderFactory, DataEncoder, g2_2, LoaderCallback {
    public final int kind;
    public Object target;

    /**
     * The target must already match whichever interface methods will be called on this instance;
     * nothing here checks its type.
     */
    public PlayerDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Delegates creation to the wrapped factory, then replaces each non-null selection in the same
     * array with a bounds-checking wrapper. Length and order stay the same, and null slots stay
     * null.
     */
    @Override
    public TrackSelectionHandle[] createTrackSelections(SelectionDefinition[] arr, BandwidthEstimator estimator, PeriodId periodId, Timeline timeline) {
        EventLogger factory = (EventLogger) target;
        TrackSelectionHandle[] rs = factory.createTrackSelections(arr, estimator, periodId, timeline);
        for (int i = 0; i < rs.length; i++) {
            TrackSelectionHandle r = rs[i];
            if (r != null) rs[i] = new SafeTrackSelection(r);
        }
        return rs;
    }

    @Override
    public ResolveRunnable createOutput(int i, int i2) {
        ForwardingExtractor r = (ForwardingExtractor) target;
        return r.output.createOutput(i, i2);
    }

    @Override
    public long getPosition() {
        return 0L;
    }

    @Override
    public void flushAudio() {
        CodecAudioRenderer v = (CodecAudioRenderer) target;
        FrameReleaseHelper helper = v.wakeupListener;
        if (helper != null) helper.a();
    }

    @Override
    public long getTimeOffset(long j) {
        return 1L;
    }

    /**
     * Does work only when the insets differ from the stored ones; Objects.equals also covers the
     * first call, when nothing is stored yet. For example, a top inset of 24 with no background
     * turns status-bar drawing on and willNotDraw off. A top inset of 0 with no background sets
     * willNotDraw, so onDraw is skipped. The same insets object is returned unchanged.
     */
    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat c) {
        InsetsImpl impl = c.impl;
        CoordinatorLayout layout = (CoordinatorLayout) target;
        if (!Objects.equals(layout.mLastInsets, c)) {
            layout.mLastInsets = c;
            boolean hasTopInset = c.getTopInset() > 0;
            layout.mDrawStatusBarBackground = hasTopInset;
            layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    WeakHashMap map = HandlerHolder.viewMap;
                    if (child.getFitsSystemWindows() && ((ChildLayoutParams) child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            // A fresh layout pass lets children measure against the new insets.
            layout.requestLayout();
        }
        return c;
    }

    @Override
    public long getStartOffset(long j, long j2) {
        return 1L;
    }

    /**
     * Counts down once per child. Only the call that brings pendingCount to zero or below merges
     * the tracks, so pendingCount must be set to the number of children before they start
     * preparing.
     */
    public void onTracksBuilt() {
        MergingPeriod merging = (MergingPeriod) target;
        int remaining = merging.pendingCount - 1;
        merging.pendingCount = remaining;
        if (remaining > 0) return;

        // The first pass only sizes the array. For example, children with 2 and 3 groups give 5
        // slots: indices 0 and 1 come from the first child and 2 to 4 from the second.
        int k = 0;
        for (ChildPeriod child : merging.children) {
            child.ensurePrepared();
            k += child.groups.length;
        }

        TrackGroup[] groups = new TrackGroup[k];
        int i = 0;
        for (ChildPeriod child : merging.children) {
            child.ensurePrepared();
            int j = child.groups.length;
            for (int i2 = 0; i2 < j; i2++) {
                child.ensurePrepared();
                groups[i++] = child.groups.get(i2);
            }
        }
        // The callback hears about the merging period only after every child's groups have been
        // copied in.
        merging.trackGroups = new GroupArray(groups);
        ((PreparationCallback) merging.callback).onPrepared(merging);
    }

    @Override
    public long getLatency(long j) {
        return 0L;
    }

    /**
     * Writes the interface token, then 0 for a null telemetry object, or 1 followed by its parcel
     * form. It sends transaction code 1. Any throwable, checked ones included, leaves through
     * rethrow without being wrapped.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            TaskCompletion completion = (TaskCompletion) obj2;
            com.google.android.gms.internal.cast.a_2 proxy = (ServiceProxy) ((ServiceClient) obj).getService();
            TelemetryData telemetryData = (TelemetryData) target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.g);
            int i = ParcelSupport.loaded;
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }

            try {
                // A one-way call has no reply parcel; the completion is set once the call is sent,
                // not once the service has handled it.
                proxy.f.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                // The parcel goes back to the pool even when transact throws.
                parcel.recycle();
            }
            completion.setResult(null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The started flag is set even when no handler exists. In that case the event is dropped.
     */
    @Override
    public void onPlaybackStarted(long j) {
        CodecAudioRenderer v = (CodecAudioRenderer) target;
        v.playbackStarted = true;
        FormatHolder holder = v.eventDispatcher;
        Handler handler = (Handler) holder.e;
        if (handler != null) handler.post(new com.google.android.material.datepicker.h(holder, j, 2));
    }

    @Override
    public long adjustTimestamp(long j, long j2) {
        return j2;
    }

    /**
     * Kind 7 builds a decode task factory from two fields of the target. Every other kind builds a
     * load task factory from seven fields of a differently typed target.
     */
    @Override
    public Object create() {
        if (kind == 7) {
            e0_2 e0 = (e0_2) target;
            return new DecodeTaskFactory((CacheProvider) e0.f, (android.support.v4.media.session.y_2) e0.j);
        } else {
            e3_2 e3 = (e3_2) target;
            return new LoadTaskFactory((TaskExecutor) e3.b, (TaskExecutor) e3.e, (TaskExecutor) e3.f, (TaskExecutor) e3.j, (TaskListener) e3.m, (TaskListener) e3.n, (android.support.v4.media.session.y_2) e3.t);
        }
    }

    /**
     * Moves the view one full width off screen and hides it, but only when the behavior allows it.
     * For example, with a width of 300 in left-to-right layout, swipeDirection 0 gives +300 and
     * swipeDirection 1 gives -300. In right-to-left layout the signs swap.
     */
    @Override
    public boolean animateDismiss(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        if (behavior.canSwipeDismissView(view)) {
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDir = behavior.swipeDirection;
            boolean shouldFlip = (swipeDir == 0 && isRtl) || (swipeDir == 1 && !isRtl);
            int offset = shouldFlip ? -view.getWidth() : view.getWidth();
            WeakHashMap map = HandlerHolder.viewMap;
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public void setReady() {
        ((CodecAudioRenderer) target).ready = true;
    }

    @Override
    public long getLatencyUs(long j, long j2) {
        return 0L;
    }

    /**
     * Each call builds a new object with its own fresh logger and mode config; nothing is cached.
     */
    @Override
    public Object get() {
        ContextHolder holder = (ContextHolder) target;
        Context ctx = (Context) holder.context;
        EventLogger logger = new EventLogger();
        ModeConfig config = new ModeConfig(3);
        return new android.support.v4.media.session.y_2(ctx, logger, config, 22, false);
    }

    @Override
    public long getMaxDuration(long j, long j2) {
        // This equals Long.MIN_VALUE + 1 and is returned whatever the arguments.
        return -9223372036854775807L;
    }

    @Override
    public SegmentUri getStreamPlayer(long j) {
        return (SegmentUri) target;
    }

    /**
     * Does nothing when no wakeup helper is attached to the renderer.
     */
    @Override
    public void onSeekCompleted() {
        CodecAudioRenderer v = (CodecAudioRenderer) target;
        FrameReleaseHelper helper = v.wakeupListener;
        if (helper != null) helper.a.sleeping = true;
    }

    @Override
    public void onRendererReady(SeekPoints seekPoints) {
        ForwardingExtractor r = (ForwardingExtractor) target;
        r.output.onRendererReady(r.extractorFactory);
    }

    /**
     * Cancels only the callbacks tokened with this group, which are the delayed ones w posts.
     */
    @Override
    public void m(MenuGroup menuGroup, MenuItem menuItem) {
        CascadingPopup popup = (CascadingPopup) target;
        popup.handler.removeCallbacksAndMessages(menuGroup);
    }

    /**
     * Reports completion with the merging period as the source, so the outer listener sees one
     * period, not its children.
     */
    @Override
    public void onTracksCompleted(SequenceLoader sequenceLoader) {
        ChildPeriod r = (ChildPeriod) sequenceLoader;
        MergingPeriod merging = (MergingPeriod) target;
        ((LoaderCallback) merging.callback).onTracksCompleted(merging);
    }

    @Override
    public void onDecoderInitialized(AudioTrackConfig v) {
        CodecAudioRenderer renderer = (CodecAudioRenderer) target;
        FormatHolder holder = renderer.eventDispatcher;
        Handler handler = (Handler) holder.e;
        if (handler != null) handler.post(new TrackEventRunnable(holder, v, 0));
    }

    /**
     * The session id goes to the activity helper only on API 35 or later and only if one is
     * attached. The event is posted on every version.
     */
    @Override
    public void onAudioSessionIdChanged(int i) {
        CodecAudioRenderer v = (CodecAudioRenderer) target;
        if (Build.VERSION.SDK_INT >= 35) {
            ActivityHelper helper = (ActivityHelper) v.activityHelper;
            if (helper != null) helper.setAudioSessionId(i);
        }
        FormatHolder holder = v.eventDispatcher;
        Handler handler = (Handler) holder.e;
        if (handler != null) handler.post(new MainRunnable(i, 3, holder));
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean z) {
        CodecAudioRenderer v = (CodecAudioRenderer) target;
        FormatHolder holder = v.eventDispatcher;
        Handler handler = (Handler) holder.e;
        if (handler != null) handler.post(new SkipSilenceRunnable(holder, z));
    }

    @Override
    public void onAudioUnderrun(int i, long j, long j2) {
        CodecAudioRenderer v = (CodecAudioRenderer) target;
        FormatHolder holder = v.eventDispatcher;
        Handler handler = (Handler) holder.e;
        if (handler != null) handler.post(new UnderrunRunnable(holder, i, j, j2, 0));
    }

    @Override
    public long getAudioPosition(long j, long j2) {
        return 0L;
    }

    @Override
    public void flushRenderer() {
        ((CodecAudioRenderer) target).flush();
    }

    @Override
    public void stopRenderer() {
        ForwardingExtractor r = (ForwardingExtractor) target;
        r.output.stopRenderer();
    }

    @Override
    public void onAudioSinkError(Exception e) {
        CodecAudioRenderer v = (CodecAudioRenderer) target;
        // The error is logged even when no handler exists to post the event.
        DrmSupport.logError("MediaCodecAudioRenderer", "Audio sink error", e);
        FormatHolder holder = v.eventDispatcher;
        Handler handler = (Handler) holder.e;
        if (handler != null) handler.post(new SinkErrorRunnable(holder, e, 1));
    }

    @Override
    public void setAudioEnded() {
        ((CodecAudioRenderer) target).audioEnded = true;
    }

    @Override
    public void onVideoInputFormatChanged(AudioTrackConfig v) {
        CodecAudioRenderer renderer = (CodecAudioRenderer) target;
        FormatHolder holder = renderer.eventDispatcher;
        Handler handler = (Handler) holder.e;
        if (handler != null) handler.post(new TrackEventRunnable(holder, v, 1));
    }

    /**
     * Clears every pending callback on the popup handler, since a null token matches all. It then
     * finds this group among the showing menus by identity. For example, with menus A, B, C
     * showing, group B gives index 1 and next menu C, while group C gives a null next menu. A
     * group that is not showing stops here.
     */
    @Override
    public void w(MenuGroup menuGroup, MenuEntry menuEntry) {
        CascadingPopup popup = (CascadingPopup) target;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList<MenuInfo> list = popup.showingMenus;
        int size = list.size();
        int j2 = 0;
        while (true) {
            if (j2 < size) {
                if (menuGroup == list.get(j2).menu) break;
                j2++;
            } else {
                j2 = -1;
                break;
            }
        }
        if (j2 == -1) return;
        int i = j2 + 1;
        MenuInfo next = i < list.size() ? list.get(i) : null;
        // Runs 200 ms later. The group is the token, so m can cancel this callback for that group.
        handler.postAtTime(new androidx.media3.session.legacy.l_2(this, next, menuEntry, menuGroup, 1), menuGroup, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Copies the stream in 64 KiB chunks borrowed from the pool until read returns -1. It returns
     * true only if the copy and close both finish. An IOException is logged at debug level when
     * loggable and gives false. The input stream is left open.
     */
    @Override
    public boolean writeStreamToFile(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        BufferPool pool = (BufferPool) target;
        byte[] arr = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new java.io.FileOutputStream(file);
            while (true) {
                int n = inputStream.read(arr);
                if (n == -1) break;
                outputStream.write(arr, 0, n);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // Returns the buffer to the pool whether the copy succeeded or failed.
            pool.put(arr);
        }
        return success;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Kind 18 gets a keyed loader over its options. Every other kind needs a PlayerDelegate
     * target, which is what the constructor builds for kind 28.
     */
    @Override
    public Loader createLoader(LoaderRegistry registry) {
        if (kind == 18) {
            return new KeyedLoader(1, (LoaderOptions) target);
        }
        return new UrlLoader((PlayerDelegate) target);
    }

    /**
     * Kinds 18, 19, 24, 27 and 28 each build their own target. Any other kind gets an EventLogger,
     * which createTrackSelections expects. Kind 28 nests a kind-19 delegate holding a BoundedCache
     * of 500.
     */
    public PlayerDelegate(int i) {
        kind = i;
        switch (i) {
            case 18:
                this.target = new LoaderOptions(7);
                break;
            case 19:
                this.target = new BoundedCache(500L);
                break;
            case 24:
                this.target = new LoadConfig(5, 1.0f, false, 0);
                break;
            case 27:
                this.target = new SparseArray<>();
                break;
            case 28:
                this.target = new PlayerDelegate(19);
                break;
            default:
                this.target = new EventLogger();
                break;
        }
    }

    /**
     * Leaves target null, so it must be assigned through the public field before any forwarding
     * method runs.
     */
    public PlayerDelegate(int i, boolean z) {
        this.kind = i;
    }

    public PlayerDelegate(Context context) {
        this.kind = 15;
        MediaComponentFactory factory = new MediaComponentFactory(context, 4, false);
        this.target = factory;
    }

    public PlayerDelegate(EditText editText) {
        this.kind = 2;
        this.target = new TaggedHolder(editText);
    }

    public PlayerDelegate(TextView textView) {
        this.kind = 3;
        this.target = new TextViewHelper(textView);
    }

    // Rethrows checked exceptions from the binder call without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast checks nothing at runtime and the original throwable
        // propagates as it is. The return type only lets callers write throw; the method never
        // returns.
        throw (T) thrown;
    }
}
