/*
 * Backs many unrelated roles with one class. kind records which role a constructor set up, and
 * each method casts first and second to the types its own role stores, without checks. A Context
 * holder with a lazily made WakeLock in second serves updateWakeLock, and kind 12 pairs a context
 * with an upstream factory for createExtractor. Kind 20 keeps two synchronized weak maps that
 * notifyResults walks, and kind 22 links a callback to such a holder for removeResult.
 * Handler-backed holders post events only when a handler was kept.
 */
package app.media;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.media.MediaCodec;
import android.media.session.MediaController;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Choreographer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParserException;

/*
 * Multipurpose holder; the role of the two slots depends on kind.
 */
public class TaggedHolder implements actionmode.ActionModeCallback,
        upstream.DataSourceFactory,
        viewcompat.ResultProvider,
        compat.Processor,
        tasks.ResultSink,
        streams.SourceProvider,
        com.google.common.base.Function<Object, Object> {
    /**
     * Role tag. Only createExtractor branches on it after construction, so the other methods rely
     * on being called on a holder of the matching kind.
     */
    public int kind;
    public Object first;
    public Object second;

    /**
     * Kind 11 binds the current thread's Choreographer and Looper, and myLooper is null on a
     * thread without one. Kind 13 starts the map used by replaceEntries and getUnmodifiableMap.
     * Kind 20 makes the two weak-keyed maps read by notifyResults. Every other kind gets a
     * 500-byte direct buffer.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                first = Choreographer.getInstance();
                second = Looper.myLooper();
                break;
            case 13:
                first = new HashMap();
                break;
            case 20:
                first = Collections.synchronizedMap(new WeakHashMap());
                second = Collections.synchronizedMap(new WeakHashMap());
                break;
            default:
                first = ByteBuffer.allocateDirect(500);
                break;
        }
    }

    /**
     * The single object goes into second, and first stays null.
     */
    public TaggedHolder(int kind, Object first) {
        this.kind = kind;
        this.second = first;
    }

    /**
     * The argument named first is stored in second, and the one named second in first.
     */
    public TaggedHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.second = first;
        this.first = second;
    }

    /**
     * Kind 22. removeResult takes the callback in first out of the linked holder's second map. A
     * null holder fails here with NullPointerException.
     */
    public TaggedHolder(TaggedHolder holder, tasks.ResultCallback callback) {
        kind = 22;
        first = callback;
        Objects.requireNonNull(holder);
        this.second = holder;
    }

    /**
     * Only the kind is kept, and both slots stay null.
     */
    public TaggedHolder(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * Slots are stored in argument order, unlike the (int, Object, Object) constructor.
     */
    public TaggedHolder(Object first, Object second, int kind, boolean z) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 14 keeps the name in second and the callback in first. config is not stored.
     */
    public TaggedHolder(String name, android.support.v4.media.a_2 callback, api.ApiConfig config) {
        kind = 14;
        this.second = name;
        first = callback;
    }

    /**
     * Kind 12 keeps the application context plus a FallbackFactory(0) for createExtractor. Any
     * other kind keeps the context as given, which is the form updateWakeLock reads from first.
     */
    public TaggedHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                first = context.getApplicationContext();
                second = new upstream.FallbackFactory(0);
                break;
            default:
                first = context;
                break;
        }
    }

    public TaggedHolder(Context context, upstream.DataSourceFactory factory) {
        kind = 12;
        first = context.getApplicationContext();
        this.second = factory;
    }

    /**
     * Both slots are built from the same connection's streams, with -1L and true passed to each,
     * and getSourceInfo and getSource read them back. source.connection must be a
     * connection.Holder, or the cast throws.
     */
    public TaggedHolder(http.HttpLicenseCallback source) {
        kind = 24;
        connection.Holder media;
        first = new exchange.DefaultSourceInfo(source,
                (media = (connection.Holder) source.connection).getStreams().getSourceInfo(), -1L, true);
        second = new exchange.DefaultSource(source,
                media.getStreams().getSource(), -1L, true);
    }

    /**
     * Pairs the crypto info with a pattern object built from (0, 0).
     */
    public TaggedHolder(MediaCodec.CryptoInfo info) {
        kind = 26;
        first = info;
        second = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * A handler is kept only when a player holder is given, and getClass() forces a
     * NullPointerException if that handler is null. With first null, dispatchCallback, postEvent
     * and postCallback post nothing.
     */
    public TaggedHolder(Handler handler, renderer.PlayerHolder playerHolder) {
        kind = 8;
        if (playerHolder != null) {
            handler.getClass();
        } else {
            handler = null;
        }
        first = handler;
        this.second = playerHolder;
    }

    /**
     * A null token is rejected before anything is built. second collects the callbacks tracked by
     * registerCallback and unregisterCallback. Which controller class goes into first depends on
     * whether the SDK level is at least 29.
     */
    public TaggedHolder(Context context, MediaSessionCompat$Token token) {
        kind = 1;
        if (token == null) {
            throw new IllegalArgumentException("sessionToken must not be null");
        }
        second = Collections.synchronizedSet(new HashSet());
        if (Build.VERSION.SDK_INT >= 29) {
            first = new android.support.v4.media.session.i(context, token);
        } else {
            first = new android.support.v4.media.session.h(context, token);
        }
    }

    public TaggedHolder(EditText editText) {
        kind = 29;
        first = editText;
        // The watcher is listening before the shared editable factory is installed below.
        emojiwidget.EditTextWatcher watcher = new emojiwidget.EditTextWatcher(editText);
        second = watcher;
        editText.addTextChangedListener(watcher);
        // The shared editable factory is created once, under its lock
        if (emojiwidget.WatcherEditableFactory.instance == null) {
            Object lock;
            lock = emojiwidget.WatcherEditableFactory.lock;
            synchronized (lock) {
                if (emojiwidget.WatcherEditableFactory.instance == null) {
                    emojiwidget.WatcherEditableFactory factory = new emojiwidget.WatcherEditableFactory();
                    // A failed class lookup is swallowed, so the factory is still published and
                    // installed on the EditText.
                    try {
                        emojiwidget.WatcherEditableFactory.watcherClass = Class.forName(
                                "android.text.DynamicLayout$ChangeWatcher", false,
                                emojiwidget.WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable ex) {
                    }
                    emojiwidget.WatcherEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(emojiwidget.WatcherEditableFactory.instance);
    }

    /**
     * second starts false and becomes true once createExtractorInstance finds the extension class
     * missing.
     */
    public TaggedHolder(app.media.extractor.CallbackAdapter adapter) {
        kind = 18;
        first = adapter;
        second = new AtomicBoolean(false);
    }

    // ---- Methods

    public static void updateWakeLock(TaggedHolder holder, boolean playing, boolean ready) {
        // Locking the holder serializes acquire and release decisions. The lock is created only
        // while playing. It is never created when the permission check does not return 0, the
        // granted result, or when no PowerManager is available; those cases log and return without
        // touching any lock.
        synchronized (holder) {
            boolean b2 = false;
            if (playing && (PowerManager.WakeLock) holder.second == null) {
                if (((Context) holder.first)
                        .checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                    DrmSupport.warn("WakeLockManager",
                            "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    return;
                }
                PowerManager powerManager =
                        (PowerManager) ((Context) holder.first)
                                .getSystemService("power");
                if (powerManager == null) {
                    DrmSupport.warn("WakeLockManager",
                            "PowerManager is null, therefore not creating the WakeLock.");
                    return;
                }
                PowerManager.WakeLock lock =
                        powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
                holder.second = lock;
                // Not reference counted, so any number of acquire calls is undone by a single
                // release.
                lock.setReferenceCounted(false);
            }
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) holder.second;
            if (wakeLock == null) {
                return;
            }
            // Held only when both playing and ready. Playing but not ready creates the lock if
            // needed and then releases it. Not playing with no lock yet returns at the null check.
            if (playing && ready) {
                b2 = true;
            }
            if (b2) {
                wakeLock.acquire();
            } else {
                wakeLock.release();
            }
        }
    }

    /**
     * second supplies the base paddings, and the bars read with masks 519 and 32 feed behavior
     * fields. When behavior.q is set, the left padding is the side padding plus the left inset,
     * and RTL uses the end padding there. With start 16, end 8 and a left inset of 24, that gives
     * 40 in LTR and 32 in RTL. Otherwise the view keeps its current left padding.
     */
    @Override
    public viewcompat.WindowInsetsWrapper onApplyWindowInsets(View view, viewcompat.WindowInsetsWrapper insets) {
        androidx.appcompat.app.l0 holder =
                (androidx.appcompat.app.l0) first;
        support.PaddingSnapshot paddings = (support.PaddingSnapshot) this.second;
        int startPadding = paddings.start;
        int endPadding = paddings.end;
        int bottomPadding = paddings.bottom;
        viewcompat.WindowInsetsImpl compatInsets = insets.impl;
        graphics.InsetValues bars =
                compatInsets.getInsets(519);
        graphics.InsetValues imeBars =
                compatInsets.getInsets(32);
        BottomSheetBehavior behavior =
                (BottomSheetBehavior) holder.f;
        int topInset = bars.top;
        int right = bars.right;
        int left = bars.left;
        behavior.x = topInset;
        int isRtl =
                view.getLayoutDirection() == 1 ? 1 : 0;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean fitToContents = behavior.p;
        // Only when behavior.p is set does the bottom padding become the system window bottom
        // inset plus the snapshot bottom. That inset is also stored in behavior.w.
        if (fitToContents) {
            paddingBottom = (behavior.w = insets.getSystemWindowInsetBottom()) + bottomPadding;
        }
        int newPaddingLeft =
                behavior.q ? (isRtl != 0 ? endPadding : startPadding) + left : paddingLeft;
        int newPaddingRight =
                behavior.r ? (isRtl == 0 ? endPadding : startPadding) + right : paddingRight;
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int marginsChanged = 0;
        // Each margin changes only when its flag is set and the value differs. setLayoutParams
        // then runs once, and only if something changed, so unchanged insets trigger no extra
        // layout request.
        if (behavior.t && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = 1;
        }
        if (behavior.u && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = 1;
        }
        if (behavior.v) {
            int topMargin = layoutParams.topMargin;
            int barTop = bars.top;
            if (topMargin != barTop) {
                layoutParams.topMargin = barTop;
                marginsChanged = 1;
            }
        }
        if (marginsChanged != 0) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(newPaddingLeft, view.getPaddingTop(), newPaddingRight,
                paddingBottom);
        boolean dirty = holder.e;
        // holder.e decides whether the IME bottom inset goes to behavior.n. behavior.L() runs when
        // either that or the behavior.p branch applied.
        if (dirty) {
            behavior.n = imeBars.bottom;
        }
        if (fitToContents || dirty) {
            behavior.L();
        }
        return insets;
    }

    /**
     * Forwards to the wrapped callback in first, as onCreateActionMode does.
     */
    @Override
    public boolean onMenuItemClicked(actionmode.ActionMode mode, MenuItem item) {
        return ((actionmode.ActionModeCallback) first).onMenuItemClicked(mode, item);
    }

    /**
     * The DelegatingTarget in first must hold a Function as its target, or the cast throws.
     */
    @Override
    public Object apply(Object scheme) {
        return ((com.google.common.base.Function<Object, Object>) ((app.player.DelegatingTarget) first).target).apply(scheme);
    }

    @Override
    public boolean onCreateActionMode(actionmode.ActionMode mode, Menu menu) {
        return ((actionmode.ActionModeCallback) first).onCreateActionMode(mode, menu);
    }

    /**
     * For kind 22, removes this holder's callback from the linked holder's second map, so
     * notifyResults no longer reaches it.
     */
    @Override
    public void removeResult(tasks.Result other) {
        ((Map) ((TaggedHolder) second).second).remove((tasks.ResultCallback) first);
    }

    /**
     * When bit 4 of state.flags is set, the item is skipped but true keeps processing going.
     * Otherwise the text is wrapped once: a Spannable label is reused and any other label is
     * copied. Each later call adds a span from format to flag with span flags 33. second must be
     * non-null, or getClass() throws.
     */
    @Override
    public boolean process(CharSequence label, int format, int flag, emoji.ProcessState state) {
        if ((state.flags & 4) > 0) {
            return true;
        }
        if ((emoji.SpannedText) first == null) {
            first = new emoji.SpannedText(
                    label instanceof Spannable ? (Spannable) label
                            : new SpannableString(label));
        }
        ((dispatch.Dispatcher) second).getClass();
        emoji.SpanCallback span =
                new emoji.SpanCallback(state);
        ((emoji.SpannedText) first).setSpan(span, format, flag, 33);
        return true;
    }

    /**
     * Asks the host view N to reapply insets before the wrapped callback prepares the menu.
     */
    @Override
    public boolean onPrepareActionMode(actionmode.ActionMode mode, Menu menu) {
        View view = ((androidx.appcompat.app.f0_2) second).N;
        WeakHashMap animators =
                viewcompat.ViewSupport.animatorMap;
        view.requestApplyInsets();
        return ((actionmode.ActionModeCallback) first).onPrepareActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(actionmode.ActionMode mode) {
        ((actionmode.ActionModeCallback) first).onDestroyActionMode(mode);
        androidx.appcompat.app.f0_2 host =
                (androidx.appcompat.app.f0_2) second;
        if (host.J != null) {
            host.y.getDecorView().removeCallbacks(host.K);
        }
        if (host.I != null) {
            viewcompat.ViewAnimator anim = host.L;
            if (anim != null) {
                anim.cancel();
            }
            viewcompat.ViewAnimator fadeAnim =
                    viewcompat.ViewSupport.animate(host.I);
            fadeAnim.alpha(0.0F);
            host.L = fadeAnim;
            // Kept in L so a later destroy can cancel this fade.
            fadeAnim.setListener(new androidx.appcompat.app.x_2(2, this));
        }
        ((androidx.appcompat.app.p_2) host.A)
                .onSupportActionModeFinished(host.H);
        host.H = null;
        View view = host.N;
        WeakHashMap animators =
                viewcompat.ViewSupport.animatorMap;
        view.requestApplyInsets();
        host.J();
    }

    /**
     * Null until process has wrapped some text.
     */
    @Override
    public Object getResult() {
        return (emoji.SpannedText) first;
    }

    @Override
    public streams.Source getSource() {
        return (exchange.DefaultSource) second;
    }

    /**
     * Clearing second drops the cached unmodifiable copy, so the next getUnmodifiableMap call
     * rebuilds it from the new entries. Both methods lock this holder.
     */
    public synchronized void replaceEntries(Map map) {
        second = null;
        ((HashMap) first).clear();
        ((HashMap) first).putAll(map);
    }

    /**
     * Kind 12 wraps a data source from the inner factory together with the context in first. Every
     * other kind builds a RoutingDataSource from this holder, which must then be a d1_2, or the
     * cast throws.
     */
    @Override
    public upstream.DataSource createExtractor() {
        switch (kind) {
            case 12:
                return new upstream.ContentDataSource(
                        (Context) first,
                        ((upstream.DataSourceFactory) second).createExtractor());
            default:
                return new app.playback.RoutingDataSource((d1_2) this);
        }
    }

    @Override
    public streams.SourceInfo getSourceInfo() {
        return (exchange.DefaultSourceInfo) first;
    }

    /**
     * The empty synchronized block waits until no other thread holds the counters' monitor before
     * posting. Without a handler, nothing is posted.
     */
    public void dispatchCallback(decoder.DecoderCounters counters) {
        synchronized (counters) {
        }
        Handler handler = (Handler) first;
        if (handler != null) {
            handler.post(new renderer.EventRunnable(this, counters, 1));
        }
    }

    /**
     * The missing-class flag in second is read and set under its own lock. After one
     * ClassNotFoundException, every later call returns null without another lookup. Other lookup
     * failures become RuntimeException. The constructor runs outside the lock, and its failures
     * are wrapped in IllegalStateException.
     */
    public extractor.Extractor createExtractorInstance(Object... args) {
        AtomicBoolean flag;
        flag = (AtomicBoolean) second;
        Constructor constructor;
        synchronized (flag) {
            Constructor ctor = null;
            if (((AtomicBoolean) second).get()) {
                constructor = ctor;
            } else {
                try {
                    constructor =
                            ((app.media.extractor.CallbackAdapter) first)
                                    .getExtractorConstructor();
                } catch (ClassNotFoundException ex) {
                    ((AtomicBoolean) second).set(true);
                    constructor = ctor;
                } catch (Exception ex) {
                    throw new RuntimeException("Error instantiating extension", ex);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (extractor.Extractor) constructor.newInstance(args);
        } catch (Exception ex) {
            throw new IllegalStateException("Unexpected error creating extractor", ex);
        }
    }

    /**
     * Builds the unmodifiable copy lazily and hands the same instance to later callers until
     * replaceEntries clears it. Being a copy, it does not follow later changes to first.
     */
    public synchronized Map getUnmodifiableMap() {
        if ((Map) second == null) {
            second = Collections.unmodifiableMap(new HashMap((HashMap) first));
        }
        return (Map) second;
    }

    /**
     * Reads the platform transport controls from the controller in first, then wraps them in n_2
     * from SDK 29 and in m_2 below that.
     */
    public android.support.v4.media.session.m_2 getTransportControls2() {
        MediaController.TransportControls transportControls =
                ((android.support.v4.media.session.h) first).a
                        .getTransportControls();
        if (Build.VERSION.SDK_INT >= 29) {
            return new android.support.v4.media.session.n_2(transportControls);
        }
        return new android.support.v4.media.session.m_2(transportControls);
    }

    /**
     * A negative info.b leads to a package-wide check of info.a through PackageManager. Otherwise
     * info.b goes in the pid position and info.c in the uid position of Context.checkPermission.
     * Both checks compare the result with 0, the granted value.
     */
    public boolean hasPermission(androidx.media3.session.legacy.s_2 info, String permission) {
        Context context = (Context) first;
        int uid = info.b;
        if (uid < 0) {
            return context.getPackageManager()
                    .checkPermission(permission, info.a) == 0;
        }
        return context.checkPermission(permission, uid, info.c) == 0;
    }

    /**
     * Only the first id attribute matters. It gives the SparseArray key in second, the rest of the
     * document is parsed into one ConstraintGroup, and the method returns. Without an id
     * attribute, nothing is parsed or stored.
     */
    public void loadConstraintSet(Context context, XmlResourceParser parser) {
        constraints.ConstraintGroup constraintSet =
                new constraints.ConstraintGroup();
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int identifier;
                // A value like @+id/title is resolved by the name after the slash. A value without
                // a slash, like x42, is parsed from its second character to 42. A one-character
                // value is logged, and -1 is used as its key.
                if (attributeValue.contains("/")) {
                    String name = attributeValue.substring(attributeValue.indexOf(47) + 1);
                    identifier = context.getResources().getIdentifier(name, "id",
                            context.getPackageName());
                } else {
                    identifier = -1;
                }
                if (identifier == -1) {
                    if (attributeValue.length() > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates",
                                "error in parsing id");
                    }
                }
                try {
                    int eventType = parser.getEventType();
                    constraints.ConstraintEntry constraint = null;
                // Event types follow XmlPullParser: 0 starts the document, 1 ends it, 2 is a start
                // tag and 3 an end tag. The loop stops at document end or at a closing
                // constraintset tag.
                parsing:
                    while (eventType != 1) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    // Closing tags are matched in lower case. Closing a
                                    // Constraint, ConstraintOverride or Guideline stores the open
                                    // entry under its viewId and clears it.
                                    switch (parser.getName().toLowerCase(Locale.ROOT)) {
                                        case "guideline":
                                        case "constraint":
                                        case "constraintoverride":
                                            constraintSet.entries.put(constraint.viewId, constraint);
                                            constraint = null;
                                            break;
                                        case "constraintset":
                                            break parsing;
                                    }
                                }
                            } else {
                                // Opening tags are matched with exact case. Constraint,
                                // ConstraintOverride, Guideline and Barrier each start a new
                                // entry, with override mode only for ConstraintOverride. Layout,
                                // Motion, PropertySet, Transform and the custom tags fill the open
                                // entry and throw if none is open.
                                switch (parser.getName()) {
                                    case "Layout":
                                        if (constraint == null) {
                                            throw new RuntimeException(
                                                    "XML parser error must be within a Constraint "
                                                            + parser.getLineNumber());
                                        }
                                        constraint.layout.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Motion":
                                        if (constraint == null) {
                                            throw new RuntimeException(
                                                    "XML parser error must be within a Constraint "
                                                            + parser.getLineNumber());
                                        }
                                        constraint.motion.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "ConstraintOverride":
                                        constraint = constraints.ConstraintGroup.fromAttributes(context,
                                                Xml.asAttributeSet(parser), true);
                                        break;
                                    case "PropertySet":
                                        if (constraint == null) {
                                            throw new RuntimeException(
                                                    "XML parser error must be within a Constraint "
                                                            + parser.getLineNumber());
                                        }
                                        constraint.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Transform":
                                        if (constraint == null) {
                                            throw new RuntimeException(
                                                    "XML parser error must be within a Constraint "
                                                            + parser.getLineNumber());
                                        }
                                        constraint.transform.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Guideline":
                                        constraint = constraints.ConstraintGroup.fromAttributes(context,
                                                Xml.asAttributeSet(parser), false);
                                        constraint.layout.isGuideline = true;
                                        break;
                                    case "CustomMethod":
                                    case "CustomAttribute":
                                        if (constraint == null) {
                                            throw new RuntimeException(
                                                    "XML parser error must be within a Constraint "
                                                            + parser.getLineNumber());
                                        }
                                        constraints.CustomAttributes.parse(context, parser, constraint.customAttributes);
                                        break;
                                    case "Barrier":
                                        constraint = constraints.ConstraintGroup.fromAttributes(context,
                                                Xml.asAttributeSet(parser), false);
                                        constraint.layout.helperType = 1;
                                        break;
                                    case "Constraint":
                                        constraint = constraints.ConstraintGroup.fromAttributes(context,
                                                Xml.asAttributeSet(parser), false);
                                        break;
                                }
                            }
                        } else {
                            parser.getName();
                        }
                        eventType = parser.next();
                    }
                } catch (XmlPullParserException ex) {
                    Log.e("ConstraintSet", "Error parsing XML resource", ex);
                } catch (IOException ex) {
                    Log.e("ConstraintSet", "Error parsing XML resource", ex);
                }
                ((SparseArray) second).put(identifier,
                        constraintSet);
                return;
            }
        }
    }

    /**
     * The set in second rejects duplicates before anything is registered, and the new Handler
     * binds to the calling thread's looper. Under controller.b, a non-null controller.e.a() means
     * the callback gets a g_2 wrapper, recorded in controller.d and passed to m, then
     * callback.e(13, null, null) runs. Otherwise the callback waits in controller.c with its c
     * field cleared.
     */
    public void registerCallback(androidx.mediarouter.app.p_2 callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        if (!((Set) second).add(callback)) {
            Log.w("MediaControllerCompat",
                    "the callback has already been registered");
            return;
        }
        Handler handler = new Handler();
        callback.f(handler);
        android.support.v4.media.session.h controller =
                (android.support.v4.media.session.h) first;
        controller.a.registerCallback(callback.a, handler);
        synchronized (controller.b) {
            if (controller.e.a() != null) {
                android.support.v4.media.session.g_2 wrapper =
                        new android.support.v4.media.session.g_2(callback);
                controller.d.put(callback, wrapper);
                callback.c = wrapper;
                try {
                    controller.e.a()
                            .m(wrapper);
                    callback.e(13, null, null);
                } catch (RemoteException ex) {
                    Log.e("MediaControllerCompat",
                            "Dead object in registerCallback.", ex);
                }
            } else {
                callback.c = null;
                controller.c.add(callback);
            }
        }
    }

    /**
     * The timestamp is taken when posting, so the runnable carries the time of this call, not of
     * its run. Without a handler, the event is dropped.
     */
    public void postEvent(Object event) {
        Handler handler = (Handler) first;
        if (handler != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new renderer.TimedEventRunnable(elapsedRealtime, this, event, 0));
        }
    }

    /**
     * Removal through the set mirrors registerCallback. The finally clears the callback's handler
     * even if the controller's b call throws.
     */
    public void unregisterCallback(androidx.mediarouter.app.p_2 callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        if (!((Set) second).remove(callback)) {
            Log.w("MediaControllerCompat",
                    "the callback has never been registered");
            return;
        }
        try {
            ((android.support.v4.media.session.h) first).b(callback);
        } finally {
            callback.f(null);
        }
    }

    /**
     * Each type-1 descriptor replaces second with its parsed form, so second ends with the last
     * such entry. A list with none leaves second unchanged, and a DescriptorException stores null.
     */
    public void buildTracks(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            if (((support.Descriptor) list.get(i)).type == 1) {
                support.Descriptor item =
                        (support.Descriptor) list.get(i);
                support.ParsedDescriptor result = null;
                try {
                    if (false) {
                        throw (support.DescriptorException) null;
                    }
                    result = new support.ParsedDescriptor(item);
                } catch (support.DescriptorException ex) {
                }
                second = result;
            }
        }
    }

    /**
     * Posts the size through the handler in first, and posts nothing without one.
     */
    public void postCallback(video.VideoSize size) {
        Handler handler = (Handler) first;
        if (handler != null) {
            handler.post(new SwitchRunnable(8, this, size));
        }
    }

    /**
     * Each map is copied under its own lock and iterated without it, so callbacks may change the
     * maps meanwhile. An entry fires when force is true or its Boolean value is true. First's
     * BasePendingResult keys get t(status), and second's ResultCallback keys fail with a
     * StatusException. With force false, an entry mapped to false is skipped.
     */
    public void notifyResults(boolean force, Status status) {
        Map firstMap = (Map) first;
        HashMap firstCopy;
        synchronized (firstMap) {
            firstCopy = new HashMap(firstMap);
        }
        Map secondMap = (Map) second;
        HashMap secondCopy;
        synchronized (secondMap) {
            secondCopy = new HashMap(secondMap);
        }
        for (Map.Entry entry : (Set<Map.Entry>) firstCopy.entrySet()) {
            if (force || (Boolean) entry.getValue()) {
                ((BasePendingResult) entry.getKey()).t(status);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) secondCopy.entrySet()) {
            if (force || (Boolean) entry.getValue()) {
                ((tasks.ResultCallback) entry.getKey()).fail(new api.StatusException(status));
            }
        }
    }
}
