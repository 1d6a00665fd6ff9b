/*
 * Routes many unrelated callback interfaces through one class whose only field, target, is cast to
 * whatever type each method expects, so an instance works only for the methods that match the
 * object it was built with. The onTrack methods drive a VideoActivity's controls, playback monitor
 * and handler as playback state changes. The GridLayoutManager methods add, measure and hand off
 * child views, shifting each index by the manager's w. putValue builds a key-to-list map lazily in
 * target and buildImmutableMap freezes it. The menu methods forward presenter callbacks to an
 * inner callback.
 */
package app.player;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.y_2;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.k0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.d1_2;
import androidx.appcompat.widget.e0_2;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.u2_2;
import androidx.appcompat.widget.x2_2;
import androidx.leanback.widget.GridLayoutManager;
import androidx.leanback.widget.a0_2;
import androidx.leanback.widget.h2_2;
import androidx.leanback.widget.i2_2;
import androidx.leanback.widget.n1;
import androidx.leanback.widget.v_2;
import androidx.leanback.widget.w_2;
import androidx.recyclerview.widget.m1_2;

import com.brirovio.dlnadmr.video.VideoActivity;
import com.selvaro.MainActivity;

import d9.j_2;
import d9.s_2;

import dd.p_2;
import dd.r_2;
import dd.t_2;

import app.util.collect.c0_2;
import app.util.collect.f1_2;
import app.util.collect.h0_2;
import app.util.collect.h1_2;
import app.util.collect.i0_2;
import app.util.collect.l0;
import app.util.collect.s1_2;

import app.playback.ChunkSizeLimitDataSource;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.menu.b0_2;
import app.menu.h;
import app.menu.u_2;

import app.metadata.MediaInfo2;

import net.basicgo.unicast.R;

import p.m_2;

import player.TrackListener;
import events.EventLogger;
import app.dlna.DlnaUtils;

/**
 * Shared callback implementation; what {@link #target} holds depends on the role the instance is used in.
 */
public class DelegatingTarget implements TrackListener, u_2, h, d1_2, n1, com.google.android.material.button.c_2,
        s_2, dd.h, j_2, h1_2, c2.g_2 {
    /**
     * Every method casts this to its own expected type, so a mismatched call throws
     * ClassCastException; putValue also replaces a null value with a newly created map.
     */
    public Object target;

    public DelegatingTarget(Object target) {
        this.target = target;
    }

    /**
     * Repeats attempts until one gives a result. Each pass throws if planner.k.D is set, then
     * takes the next item from planner.b() and returns its d() when a() is true. Otherwise the
     * outcome comes from e(), or from g() when e() gave neither a follow-up nor an error. An error
     * is thrown, a follow-up is queued to be tried next, and with neither the item's d() is
     * returned.
     */
    @Override
    public p_2 a() {
        final r_2 planner = (r_2) target;

        try {
            // Only the first IOException is ever thrown; each later one is passed together with it
            // to com.bumptech.glide.h.a.
            IOException firstException = null;
            for (; ; ) {
                if (planner.k.D) {
                    throw new IOException("Canceled");
                }
                try {
                    final dd.u_2 segmentFuture = planner.b();
                    if (segmentFuture.a()) {
                        return segmentFuture.d();
                    } else {
                        final t_2 dispatchResult = segmentFuture.e();
                        boolean dispatched = false;
                        // When e() yields neither a follow-up nor an error, g() is consulted for
                        // the outcome instead.
                        if (dispatchResult.b == null && dispatchResult.c == null) {
                            dispatched = true;
                        }
                        final t_2 result;
                        if (dispatched) {
                            result = segmentFuture.g();
                        } else {
                            result = dispatchResult;
                        }
                        final dd.u_2 nextSegmentFuture = result.b;
                        final Throwable throwable = result.c;
                        if (throwable != null) {
                            throw throwable;
                        }
                        if (nextSegmentFuture != null) {
                            // addFirst puts this follow-up ahead of the entries already in
                            // planner.p.
                            planner.p.addFirst(nextSegmentFuture);
                        } else {
                            return segmentFuture.d();
                        }
                    }
                } catch (IOException e) {
                    if (firstException == null) {
                        firstException = e;
                    } else {
                        com.bumptech.glide.h.a(firstException, e);
                    }
                    // An fd.b_2 failure, or planner.a(null) returning false, ends the retries by
                    // throwing the first IOException rather than the latest one.
                    if (e instanceof fd.b_2) {
                        throw firstException;
                    }
                    if (!planner.a(null)) {
                        throw firstException;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable leaving the loop, the IOExceptions included, goes through rethrow,
            // so checked exceptions propagate unchanged even though a() declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Pairs each map entry with target, which must be an h1_2.
     */
    @Override
    public Object apply(final Object element) {
        return new f1_2((Map.Entry) element, (h1_2) target);
    }

    /**
     * A closing b0_2 menu first has c(false) called on its M.k(); the presenter's callback m is
     * then told, if one is set.
     */
    @Override
    public void b(final l.j_2 menu, final boolean allMenusAreClosing) {
        if (menu instanceof b0_2) {
            ((b0_2) menu).M.k().c(false);
        }
        u_2 callback = ((n_2) target).m;
        if (callback != null) {
            callback.b(menu, allMenusAreClosing);
        }
    }

    @Override
    public r_2 c() {
        return (r_2) target;
    }

    /**
     * Adds value under key after passing both to e9.s_2.c. The map in target and the per-key list
     * are created on first use, the list with 4 given as its expectedSize.
     */
    public void putValue(String key, String value) {
        e9.s_2.c(key, value);
        e9.w_2 map = (e9.w_2) target;
        if (map == null) {
            map = e9.w_2.a();
            target = map;
        }
        e9.e0_2 values = (e9.e0_2) map.get(key);
        if (values == null) {
            i0_2 ignored = e9.k0_2.e;
            e9.s_2.d(4, "expectedSize");
            values = new h0_2(4);
            e9.w_2 currentMap = (e9.w_2) target;
            if (currentMap == null) {
                currentMap = e9.w_2.a();
                target = currentMap;
            }
            currentMap.put(key, values);
        }
        values.a(value);
    }

    /**
     * Builds a d9.r_2 iterator from this instance, splitter, sequence and 0.
     */
    @Override
    public Iterator l(e0_2 splitter, CharSequence sequence) {
        return new d9.r_2(this, splitter, sequence, 0);
    }

    /**
     * Forwards to the ActionMenuView's callback I; nothing happens when it is unset.
     */
    @Override
    public void e(final l.j_2 menu) {
        h callback = ((ActionMenuView) target).I;
        if (callback != null) {
            callback.e(menu);
        }
    }

    /**
     * Returns false for the presenter's own menu f. Any other menu must be a b0_2 with a non-null
     * N, since getClass on null throws; the answer then comes from callback m, or is false when m
     * is unset.
     */
    @Override
    public boolean d(final l.j_2 menu) {
        final n_2 actionBarMenuPresenter = (n_2) target;
        if (menu == actionBarMenuPresenter.f) {
            return false;
        }

        ((b0_2) menu).N.getClass();

        u_2 currentCallback;
        currentCallback = actionBarMenuPresenter.m;

        return currentCallback != null && currentCallback.d(menu);
    }

    /**
     * The toolbar's T gets the first chance at the item, then listener V through its nested
     * onMenuItemSelected with 0 as first argument; without a click listener N the result is false.
     */
    @Override
    public boolean g(final l.j_2 menu, final MenuItem item) {
        final androidx.appcompat.widget.r_2 itemClickListener = ((ActionMenuView) target).N;
        if (itemClickListener != null) {
            boolean handled;
            final u2_2 toolbarListener = (u2_2) itemClickListener;

            final Toolbar toolbar = toolbarListener.b;
            if (toolbar.T.a(item)) {
                handled = true;
            } else {
                final x2_2 menuListener = toolbar.V;
                if (menuListener != null) {
                    handled = ((k0_2) menuListener).b.b.onMenuItemSelected(0, item);
                } else {
                    handled = false;
                }
            }

            return handled;
        }
        return false;
    }

    /**
     * Places a newly added child: resolves an unset edge, works out start and end with W.c
     * choosing which side edge marks, restores any saved view state for the index and lays the
     * view out. Unless (C & 3) == 1, selector H then gets to apply its pending count.
     */
    public void m(Object item, int index, int length, int rowIndex, int edge) {
        GridLayoutManager layoutManager = (GridLayoutManager) target;
        i2_2 grid = (i2_2) layoutManager.Y;
        View view = (View) item;
        // MIN_VALUE or MAX_VALUE means no edge was given. For example, without W.c and span j =
        // 120 the edge becomes 120; with W.c, i = 800 and k = 40 it becomes 760.
        if (edge == Integer.MIN_VALUE || edge == Integer.MAX_VALUE) {
            if (!layoutManager.W.c) {
                edge = ((h2_2) grid.j).j;
            } else {
                h2_2 span = (h2_2) grid.j;
                edge = span.i - span.k;
            }
        }
        int end;
        int start;
        // Without W.c the view grows forward from edge, so edge 50 and length 30 give 50 to 80;
        // with W.c it ends at edge, giving 20 to 50.
        if (!layoutManager.W.c) {
            end = length + edge;
            start = edge;
        } else {
            start = edge - length;
            end = edge;
        }
        int top = layoutManager.a1(rowIndex) + ((h2_2) grid.m).j - layoutManager.K;
        a6.b_2 stateSaver = layoutManager.d0;
        // Saved hierarchy state is keyed by the decimal string of index, so index 7 finds the
        // entry stored under "7".
        if ((m1_2) stateSaver.j != null) {
            String key = Integer.toString(index);
            SparseArray savedState = (SparseArray) ((m1_2) stateSaver.j).k(key);
            if (savedState != null) {
                view.restoreHierarchyState(savedState);
            }
        }
        layoutManager.g1(view, rowIndex, start, end, top);
        if (!layoutManager.v.g) {
            layoutManager.C1();
        }
        // When s is set, the pending count t is first passed through owner.m1. The selector then
        // runs j() from F if t is zero, if t is positive and owner.e1() holds, or if t is negative
        // and the owner has no children or owner.r.H(0) is non-null.
        if ((layoutManager.C & 3) != 1) {
            w_2 selector = layoutManager.H;
            if (selector != null) {
                GridLayoutManager owner = selector.u;
                if (selector.s) {
                    int pending = selector.t;
                    if (pending != 0) {
                        selector.t = owner.m1(pending, true);
                    }
                }
                int pending = selector.t;
                if (pending == 0 || pending > 0 && owner.e1()
                        || selector.t < 0 && (owner.H() == 0 || owner.r.H(0) != null)) {
                    selector.a = owner.F;
                    selector.j();
                }
            }
        }
    }

    /**
     * Writes key=value pairs with joiner.e between them, passing each key and value through a0_2.e
     * first; an empty iterator writes nothing.
     */
    public void appendEntries(StringBuilder builder, Iterator iterator) throws IOException {
        a0_2 joiner = (a0_2) target;
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((Appendable) builder).append(a0_2.e(entry.getKey()));
            ((Appendable) builder).append((CharSequence) "=");
            ((Appendable) builder).append(a0_2.e(entry.getValue()));
            while (iterator.hasNext()) {
                ((Appendable) builder).append((CharSequence) joiner.e);
                Map.Entry nextEntry = (Map.Entry) iterator.next();
                ((Appendable) builder).append(a0_2.e(nextEntry.getKey()));
                ((Appendable) builder).append((CharSequence) "=");
                ((Appendable) builder).append(a0_2.e(nextEntry.getValue()));
            }
        }
    }

    /**
     * Unless the params' a.i() is true, adds the child for index - w at the end when append is set
     * and at the start otherwise, marked as disappearing when asked. It then applies visibility J,
     * lets selector H step focus and updates selection. Returns X0(view) when s is 0, W0(view)
     * otherwise.
     */
    public int p(int index, boolean append, Object[] item, boolean disappearingItem) {
        GridLayoutManager layoutManager = (GridLayoutManager) target;
        View view = layoutManager.d1(index - layoutManager.w);
        if (!((v_2) view.getLayoutParams()).a.i()) {
            if (disappearingItem) {
                if (append) {
                    layoutManager.b(view, -1, true);
                } else {
                    layoutManager.b(view, 0, true);
                }
            } else if (append) {
                layoutManager.b(view, -1, false);
            } else {
                layoutManager.b(view, 0, false);
            }
            int childVisibility = layoutManager.J;
            // A J of -1 leaves the child's visibility untouched.
            if (childVisibility != -1) {
                view.setVisibility(childVisibility);
            }
            w_2 selector = layoutManager.H;
            if (selector != null) {
                GridLayoutManager owner = selector.u;
                // Walks from F in steps of U while t is non-zero. Each visible candidate, which
                // must also be focusable when owner.R() holds, becomes F and moves t one step
                // toward zero. Example: F = 3, U = 2 and t = 2 try positions 5 and 7; if both
                // qualify, F ends at 7 with t at 0. The walk stops at the first position with no
                // view.
                if (!selector.s) {
                    int pending = selector.t;
                    if (pending != 0) {
                        int position;
                        if (pending > 0) {
                            position = owner.F + owner.U;
                        } else {
                            position = owner.F - owner.U;
                        }
                        View focusView = null;
                        while (selector.t != 0) {
                            View candidate = selector.b.A.s(position);
                            if (candidate == null) {
                                break;
                            }
                            if (candidate.getVisibility() == View.VISIBLE && (!owner.R() || candidate.hasFocusable())) {
                                owner.F = position;
                                int remaining = selector.t;
                                if (remaining > 0) {
                                    selector.t = remaining - 1;
                                } else {
                                    selector.t = remaining + 1;
                                }
                                focusView = candidate;
                            }
                            if (selector.t > 0) {
                                position += owner.U;
                                continue;
                            }
                            position -= owner.U;
                        }
                        if (focusView != null && owner.R()) {
                            // C carries bit 0x20 only while this requestFocus runs.
                            owner.C |= 0x20;
                            focusView.requestFocus();
                            owner.C &= ~0x20;
                        }
                    }
                }
            }
            if (view.findFocus() != null) {
                ((v_2) view.getLayoutParams()).getClass();
            }
            int flags = layoutManager.C;
            // When (C & 3) isn't 1, the selected index calls T0 only while there is no selector.
            // When it is 1 and bit 4 is clear, a pending 0x10 flag lets the first focusable view
            // at or after F take over F and clears the flag.
            if ((flags & 3) != 1) {
                if (index == layoutManager.F && layoutManager.H == null) {
                    layoutManager.T0();
                }
            } else if ((flags & 4) == 0) {
                int focusPending = flags & 0x10;
                if (focusPending == 0 && index == layoutManager.F) {
                    layoutManager.T0();
                } else if (focusPending != 0 && index >= layoutManager.F && view.hasFocusable()) {
                    layoutManager.F = index;
                    layoutManager.C &= ~0x10;
                    layoutManager.T0();
                }
            }
            layoutManager.i1(view);
        }
        // item[0] receives the view even when it was not added, because it is set outside the
        // a.i() check.
        item[0] = view;
        if (layoutManager.s == 0) {
            return GridLayoutManager.X0(view);
        }
        return GridLayoutManager.W0(view);
    }

    /**
     * The count is v.b() plus w, matching the index - w shift the other grid methods apply.
     */
    public int q() {
        GridLayoutManager layoutManager = (GridLayoutManager) target;
        return layoutManager.v.b() + layoutManager.w;
    }

    /**
     * As in s and w, index is shifted by w to the child position; bit 0x40000 of C picks t.b over
     * t.e.
     */
    public int r(int index) {
        GridLayoutManager layoutManager = (GridLayoutManager) target;
        View view = layoutManager.s(index - layoutManager.w);
        if ((layoutManager.C & 0x40000) != 0) {
            return layoutManager.t.b(view);
        }
        return layoutManager.t.e(view);
    }

    /**
     * B writes into the shared static Rect h0, so the result is read at once: width when s is 0,
     * height otherwise.
     */
    public int s(int index) {
        GridLayoutManager layoutManager = (GridLayoutManager) target;
        View view = layoutManager.s(index - layoutManager.w);
        Rect rect = GridLayoutManager.h0;
        layoutManager.B(view, rect);
        if (layoutManager.s == 0) {
            return rect.width();
        }
        return rect.height();
    }

    /**
     * Hands the child at index - w to D0 with a.o(view) when (C & 3) == 1, otherwise to x0; both
     * calls also get B.
     */
    public void w(int index) {
        GridLayoutManager layoutManager = (GridLayoutManager) target;
        View view = layoutManager.s(index - layoutManager.w);
        if ((layoutManager.C & 3) == 1) {
            layoutManager.D0(layoutManager.B, layoutManager.a.o(view), view);
            return;
        }
        layoutManager.x0(view, layoutManager.B);
    }

    /**
     * Ignores first and applies target's function to second alone.
     */
    @Override
    public Object f(Object first, Object second) {
        return ((j_2) target).apply(second);
    }

    /**
     * Resets the screen for a stop: reports STOPPED under code 258, shows the play button, zeroes
     * both time labels, sets the seek bar max to 100, shows the title and tools, hides loading and
     * reschedules message 3 for two seconds later.
     */
    @Override
    public void onTrackStop(MediaInfo2 stream) {
        VideoActivity activity = (VideoActivity) target;
        activity.playbackMonitor.stop();
        EventLogger.notifyState(258, "STOPPED");
        activity.controls.setPlaying(true);

        final PlayerControls controls = activity.controls;
        MediaInfo2 media = activity.currentMedia;
        controls.currentTimeText.setText(DlnaUtils.formatPlaybackTime(0L));
        controls.totalTimeText.setText(DlnaUtils.formatPlaybackTime(0L));
        controls.seekBar.setMax(100);
        // Leaving the progress alone while the user drags keeps the thumb from jumping back to
        // zero.
        if (!controls.seeking) {
            controls.seekBar.setProgress(0);
        }

        controls.titleText.setText(media.title);

        activity.controls.setToolsVisible(true);
        activity.controls.setLoadingVisible(false);

        // Removing message 3 first means repeated stops leave only one pending message.
        activity.handler.removeMessages(3);
        activity.handler.sendEmptyMessageDelayed(3, 2000);
    }

    /**
     * Reports PAUSED_PLAYBACK and shows the play button. Unlike setToolsVisible(true), it cancels
     * message 2 without sending it again.
     */
    @Override
    public void onTrackPause(MediaInfo2 stream) {
        VideoActivity activity = (VideoActivity) target;

        activity.playbackMonitor.stop();
        EventLogger.notifyState(258, "PAUSED_PLAYBACK");
        activity.controls.setPlaying(true);
        final VideoActivity owner = activity.controls.activity;

        // keep the tool views shown while paused
        owner.handler.removeMessages(2);

        activity.controls.upToolView.setVisibility(View.VISIBLE);
        activity.controls.downToolView.setVisibility(View.VISIBLE);
    }

    /**
     * setToolsVisible(true) also schedules message 2 three seconds later, so the tools shown at
     * playback start hide on their own.
     */
    @Override
    public void onTrackPlay(MediaInfo2 stream) {
        VideoActivity activity = (VideoActivity) target;
        activity.playbackMonitor.start();
        EventLogger.notifyState(258, "PLAYING");
        activity.controls.setPlaying(false);
        activity.controls.setToolsVisible(true);
    }

    /**
     * Stops both the monitor and the player and shows a short failure toast; unlike stop and
     * pause, nothing is reported under code 258.
     */
    @Override
    public void onTrackStreamError(MediaInfo2 stream) {
        VideoActivity.logger.log("onTrackStreamError");
        final VideoActivity activity = (VideoActivity) target;
        activity.playbackMonitor.stop();
        activity.trackPlayer.stop();
        Toast.makeText(activity.controls.activity, R.string.toast_videoplay_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTrackPrepareSync(MediaInfo2 stream) {
        final VideoActivity activity = (VideoActivity) target;
        activity.playbackMonitor.stop();
        EventLogger.notifyState(258, "TRANSITIONING");
    }

    /**
     * The player's duration becomes the seek bar max, so seek bar progress and player position
     * share the same units. A duration of 0 skips the code-256 report but still sets the max and
     * the label.
     */
    @Override
    public void onTrackPrepareComplete(MediaInfo2 stream) {
        final VideoActivity activity = (VideoActivity) target;
        activity.playbackMonitor.stop();

        final int total = activity.trackPlayer.getDuration();

        if (total != 0) {
            EventLogger.notifyState(256, DlnaUtils.formatTimeHms(total));
        }

        activity.controls.seekBar.setMax(total);

        final PlayerControls controls = activity.controls;

        controls.totalTimeText.setText(DlnaUtils.formatPlaybackTime(total));
    }

    /**
     * Wraps the source produced by target's i() in a ChunkSizeLimitDataSource.
     */
    @Override
    public c2.h i() {
        return new ChunkSizeLimitDataSource(((a2.d1_2) target).i());
    }

    @Override
    public void h(final int i) {

    }

    @Override
    public void j(final int i) {

    }

    @Override
    public void k(final int i, final float v) {

    }

    /**
     * Freezes the map built by putValue. A null or empty map yields c0_2.t; otherwise each key's
     * list is converted through f() into a builder sized from the entry count. l0 also receives
     * the sum of the converted lists' j values, for example 2 + 1 = 3.
     */
    public l0 buildImmutableMap() {
        final e9.w_2 map = (e9.w_2) target;
        if (map == null) {
            return c0_2.t;
        }
        Set entries = map.entrySet();
        if (entries.isEmpty()) {
            return c0_2.t;
        }
        e9.u_2 entrySet = (e9.u_2) entries;
        e0_2 builder = new e0_2(entrySet.e.size(), 4);
        int size = 0;
        for (Map.Entry entry : (Iterable<Map.Entry>) entrySet) {
            Object key = entry.getKey();
            final s1_2 values = ((h0_2) entry.getValue()).f();
            builder.s(key, values);
            size += values.j;
        }
        return new l0(builder.b(true), size);
    }

    public void finishActivity() {
        ((MainActivity) target).finish();
    }

    /**
     * Rejects only keys that MediaMetadataCompat.j registers with a type other than 1;
     * unregistered keys pass, and the value is stored as a CharSequence.
     */
    public void putString(String key, String value) {
        m_2 keyTypes = MediaMetadataCompat.j;
        if (keyTypes.containsKey(key)) {
            if (((Integer) keyTypes.get(key)).intValue() != 1) {
                throw new IllegalArgumentException(androidx.media3.session.g_2.k("The ", key, " key cannot be used to put a String"));
            }
        }
        ((Bundle) target).putCharSequence(key, value);
    }

    /**
     * Kind 24 makes target a LinkedHashSet; any other kind makes it an empty Bundle.
     */
    public DelegatingTarget(int kind) {
        switch (kind) {
            case 24:
                target = new LinkedHashSet<>();
                return;
            default:
                target = new Bundle();
                return;
        }
    }

    /**
     * The Bundle copy constructor gives putString its own bundle, so later puts leave metadata.b
     * unchanged.
     */
    public DelegatingTarget(MediaMetadataCompat metadata) {
        Bundle bundle = new Bundle(metadata.b);
        target = bundle;
        y_2.n(bundle);
    }

    /**
     * Leaves target null, which putValue and buildImmutableMap both handle.
     */
    public DelegatingTarget() {}

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged. The
        // method never returns; its return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
