/*
 * Packs many unrelated deferred actions into one Runnable, where the integer type picks the branch
 * in run() that reads target and payload. A caller builds an instance with one of the constructors
 * and a type code, then posts it to an executor, handler or view. run() casts target and payload
 * to whatever that branch expects, so the type code and the objects passed in must match or a
 * ClassCastException follows. Branches cover Cronet request callbacks, Cast device status updates,
 * task listener delivery, Play services sign-in and connection results, activity recreation,
 * first-draw tracking, swipe settling and swapping in a media route button. Some branches reuse
 * the same instance, either by reposting it or by replacing payload between steps.
 */
package app.dispatch;

import android.app.Application;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.StrictMode;
import android.os.SystemClock;
import android.os.Trace;
import android.support.v4.media.session.y_2;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;
import androidx.media3.session.legacy.f_2;
import androidx.media3.session.legacy.t_2;

import app.api.ApiClient;
import app.buffer.FormatHolder;
import app.cast.CastClientStub;
import app.cast.CastDeviceClient;
import app.cast.listener.CastListener;
import app.cast.util.CastLogger;
import app.cast.util.Equality;
import app.codec.TaggedWrapper;
import app.common.AccountAccessor;
import app.common.AccountAccessorProxy;
import app.common.AccountAccessorStub;
import app.common.Checks;
import app.compat.RecreationCallbacks;
import app.compat.Recreator;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;
import app.coroutines.ExceptionHandling;
import app.coroutines.TaskDispatcher;
import app.coroutines.context.EmptyContext;
import app.coroutines.internal.LimitedTaskQueue;
import app.font.FontCallback;
import app.image.ExecutorThreadFactory;
import app.log.LogTags;
import app.media.TaggedHolder;
import app.metadata.MediaInfo2;
import app.net.InitTiming;
import app.perf.StartupState;
import app.perf.draw.FirstDrawListener;
import app.perf.util.ThreadChecks;
import app.service.ApiManager;
import app.service.ClientConnection;
import app.service.ConnectionHelper;
import app.service.SignInCoordinator;
import app.tasks.CompleteListener;
import app.tasks.FailureListener;
import app.tasks.PendingTask;
import app.tasks.SuccessListener;
import app.tasks.TaskListenerEntry;
import app.ui.ActivityHelper;
import app.ui.controls.ControlsHolder;
import app.util.ValueConsumer;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.cast.zzao;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.brirovio.dlnadmr.video.VideoActivity;

import internal.J.N;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import net.basicgo.unicast.R;

import org.chromium.net.CronetException;
import org.chromium.net.impl.CronetBidirectionalStream;
import org.chromium.net.impl.CronetUrlRequest;
import org.chromium.net.impl.CronetUrlRequestContext;
import org.chromium.net.impl.ProxyCallbackRequestImpl;
import org.chromium.net.impl.b0_2;
import org.chromium.net.impl.b1;
import org.chromium.net.impl.c2_2;
import org.chromium.net.impl.e1_2;
import org.chromium.net.impl.m1_2;
import org.chromium.net.impl.p1_2;
import org.chromium.net.impl.r_2;
import org.chromium.net.impl.u0_2;
import org.chromium.net.impl.u1_2;
import org.chromium.net.impl.x1_2;
import org.chromium.net.internal.r0_2;

import player.VideoTrackPlayer;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch taken by run() and toString(). Codes 0 to 27 have explicit cases, and any
     * other value falls into the queued-task loop.
     */
    public final int type;
    /**
     * Left mutable because the queue loop swaps in each next task and the read-completion branch
     * clears it after taking the buffer.
     */
    public Object payload;
    public final Object target;

    /**
     * The boolean is never read; it only separates this signature from the (int, Object, Object)
     * one. Note that target comes first and payload second here.
     */
    public DispatchRunnable(Object target, Object payload, int n, boolean marker) {
        this.type = n;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Type 8 instance; the view is where the settle step reposts itself on each animation frame.
     */
    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean marker) {
        this.type = 8;
        this.target = swipeDismissBehavior;
        this.payload = view;
    }

    /**
     * Same fields as the first constructor, but the type code comes first and target last.
     */
    public DispatchRunnable(int n, Object payload, Object target) {
        this.type = n;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Type 15 starts with a null payload; run() passes whatever buffer payload holds at that
     * moment to onReadCompleted.
     */
    public DispatchRunnable(CronetUrlRequest request) {
        this.type = 15;
        this.target = request;
    }

    /**
     * Runs the native initialisation under the context's lock, then records elapsed time if timing
     * info was supplied.
     */
    private final void initRequestContext() {
        CronetUrlRequestContext cronetUrlRequestContext = (CronetUrlRequestContext)this.target;
        synchronized (cronetUrlRequestContext.a) {
            r0_2.b("CronetUrlRequestContext#CronetUrlRequestContext initializing request context");
            try {
                N.M6Dz0nZ5(cronetUrlRequestContext.e, cronetUrlRequestContext);
            }
            catch (Throwable throwable) {
                // Trace.endSection runs on both the normal and the failing path. If it also throws
                // after the native call failed, that second error is attached as suppressed, so
                // the original throwable is still the one rethrown.
                try {
                    Trace.endSection();
                }
                catch (Throwable throwable2) {
                    throwable.addSuppressed(throwable2);
                }
                throw throwable;
            }
            Trace.endSection();
        }
        InitTiming initTiming = (InitTiming)this.payload;
        if (initTiming != null) {
            org.chromium.net.impl.g_2 metrics = (org.chromium.net.impl.g_2)initTiming.metrics;
            // Elapsed uptime in milliseconds, narrowed to int; for example, a start of 1000 and a
            // current uptime of 1250 gives 250.
            int n = (int)(SystemClock.uptimeMillis() - initTiming.startTime);
            synchronized (metrics) {
                metrics.c = n;
                org.chromium.net.impl.g_2 current = (org.chromium.net.impl.g_2)initTiming.metrics;
                // The callback fires only when b and c are both non-negative. c was just written,
                // so the result depends on whether b has already been filled in.
                if (current.b >= 0 && current.c >= 0) {
                    ((b0_2)initTiming.callback).f(current);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only type 0 gets a custom string; every other type uses Object.toString.
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 0: 
        }
        y_2 helper = new y_2(DispatchRunnable.class.getSimpleName(), 10);
        ActivityHelper activityHelper = (ActivityHelper)this.target;
        // Links a new holder after the one currently reached through helper.j, moves j to it and
        // stores the target there before rendering.
        TaggedHolder taggedHolder = new TaggedHolder(23, false);
        ((TaggedHolder)helper.j).second = taggedHolder;
        helper.j = taggedHolder;
        taggedHolder.first = activityHelper;
        return helper.toString();
    }

    @Override
    public final void run() {
        int n = this.type;
        int count = 0;
        // Starts true; cases 27 and 26 clear it when the compared value turns out unchanged.
        boolean changed = true;
        switch (n) {
            default: {
                LimitedTaskQueue queue = (LimitedTaskQueue)this.target;
                TaskDispatcher dispatcher = queue.dispatcher;
                // Run up to 16 queued tasks in a row before handing the worker back to the dispatcher.
                do {
                    try {
                        ((Runnable)this.payload).run();
                    }
                    catch (Throwable throwable) {
                        // A failing task goes to the coroutine exception handler instead of ending
                        // the loop, so the remaining queued tasks still run.
                        ExceptionHandling.handle(EmptyContext.INSTANCE, throwable);
                    }
                    Runnable next = queue.nextTask();
                    // A null next task means the queue is drained, and this worker simply ends.
                    if (next == null) return;
                    this.payload = next;
                } while (++count < 16 || !dispatcher.isDispatchNeeded(queue));
                // payload already holds the next task, so the re-dispatched runnable resumes with
                // it.
                dispatcher.dispatch(queue, this);
                return;
            }
            case 27: {
                CastDeviceClient client = ((CastClientStub)this.payload).client;
                zza applicationStatus = (zza)this.target;
                client.getClass();
                String status = applicationStatus.b;
                // A status that differs from the stored one is saved and counts as a change.
                if (!Equality.equal(status, client.applicationStatus)) {
                    client.applicationStatus = status;
                } else {
                    changed = false;
                }
                CastDeviceClient.LOG.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", changed, client.firstApplicationStatusUpdate);
                CastListener listener = client.listener;
                // The listener is also told on the very first update even if the status is equal.
                // Clearing the flag afterwards keeps later identical statuses silent.
                if (listener != null && (changed || client.firstApplicationStatusUpdate)) {
                    listener.onApplicationStatusChanged();
                }
                client.firstApplicationStatusUpdate = false;
                return;
            }
            case 26: {
                CastDeviceClient client = ((CastClientStub)this.payload).client;
                zzac zzac2 = (zzac)this.target;
                CastListener listener = client.listener;
                ApplicationMetadata applicationMetadata = zzac2.j;
                zzao zzao2 = zzac2.n;
                // New application metadata is stored and announced only when it differs from what
                // the client holds.
                if (!Equality.equal(applicationMetadata, client.applicationMetadata)) {
                    client.applicationMetadata = applicationMetadata;
                    listener.onApplicationMetadataChanged();
                }
                double volume = zzac2.b;
                boolean volumeChanged;
                // A NaN volume is ignored. A change counts only above 1e-7, so 0.5 to 0.50000005
                // (a difference of 5e-8) is treated as unchanged.
                if (!Double.isNaN(volume) && Math.abs(volume - client.volume) > 1.0E-7) {
                    client.volume = volume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean muted = zzac2.e;
                // A mute toggle counts as a volume change even when the level itself did not move.
                if (muted != client.muted) {
                    client.muted = muted;
                    volumeChanged = true;
                }
                CastLogger logger = CastDeviceClient.LOG;
                logger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, client.firstDeviceStatusUpdate);
                if (listener != null && (volumeChanged || client.firstDeviceStatusUpdate)) {
                    listener.onVolumeChanged();
                }
                Double.isNaN(zzac2.t);
                int activeInputState = zzac2.f;
                boolean inputChanged;
                if (activeInputState != client.activeInputState) {
                    client.activeInputState = activeInputState;
                    inputChanged = true;
                } else {
                    inputChanged = false;
                }
                logger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", inputChanged, client.firstDeviceStatusUpdate);
                if (listener != null && (inputChanged || client.firstDeviceStatusUpdate)) {
                    listener.onActiveInputStateChanged();
                }
                int standbyState = zzac2.m;
                // The shared changed flag is reused here for the standby state.
                if (standbyState != client.standbyState) {
                    client.standbyState = standbyState;
                } else {
                    changed = false;
                }
                logger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", changed, client.firstDeviceStatusUpdate);
                if (listener != null && (changed || client.firstDeviceStatusUpdate)) {
                    listener.onStandbyStateChanged();
                }
                // Device status info is stored without any listener notification.
                if (!Equality.equal(client.deviceStatusInfo, zzao2)) {
                    client.deviceStatusInfo = zzao2;
                }
                // The flag is cleared only after all three checks, so volume, input and standby
                // listeners all fire on the first device status message.
                client.firstDeviceStatusUpdate = false;
                return;
            }
            case 25: {
                StartupState startupState = StartupState.getInstance();
                startupState.getClass();
                // Must run on the main thread; the first-draw flags are set there before the
                // listener is detached.
                ThreadChecks.assertMainThread();
                startupState.firstDrawDone.set(true);
                ((FirstDrawListener)this.target).state.drawn = true;
                View view = ((FirstDrawListener)this.target).view;
                FirstDrawListener drawListener = (FirstDrawListener)this.payload;
                // Unregisters the draw listener so it does not fire on later draws, then discards
                // its queued pending actions.
                view.getViewTreeObserver().removeOnDrawListener(drawListener);
                ((FirstDrawListener)this.target).state.pendingActions.clear();
                return;
            }
            case 24: {
                ((ValueConsumer)this.payload).accept(this.target);
                return;
            }
            case 23: {
                TaggedWrapper wrapper = (TaggedWrapper)this.payload;
                Typeface typeface = (Typeface)this.target;
                FontCallback callback = (FontCallback)wrapper.payload;
                // The callback held in the wrapper may be null, in which case the retrieved
                // typeface is dropped.
                if (callback != null) {
                    callback.onFontRetrieved(typeface);
                }
                return;
            }
            case 22: {
                u1_2 listener = (u1_2)this.payload;
                c2_2 info = (c2_2)this.target;
                // An exception from the observer is logged and not rethrown, so it does not
                // propagate to the executing thread.
                try {
                    listener.onRequestFinished(info);
                }
                catch (Exception exception) {
                    Log.e(LogTags.tag("HttpEngineWrapper"), "Exception thrown from observation task", exception);
                }
                return;
            }
            case 21: {
                e1_2 stream = (e1_2)this.payload;
                FormatHolder holder = (FormatHolder)this.target;
                // Builds a new read task over the stream and holder and hands it to the stream's c
                // with the label "read".
                stream.c(new u0_2(stream, holder, 0), "read");
                return;
            }
            case 20: {
                e1_2 stream = (e1_2)this.payload;
                p1_2 info = (p1_2)this.target;
                String string4 = stream.p;
                b1 b12 = stream.a;
                // Forwards the redirect info together with the stream's current p value to b1's a,
                // labelled onRedirectReceived.
                b12.a(new ActivityHelper(12, b12, info, string4), "onRedirectReceived");
                return;
            }
            case 19: {
                // payload is a label string that only goes into this trace message.
                r0_2.b("JavaUploadDataSinkBase#executeOnExecutor " + (String)this.payload + " running callback");
                u0_2 callback = (u0_2)this.target;
                try {
                    callback.run();
                }
                catch (Throwable throwable) {
                    // Same close-on-both-paths pattern as initRequestContext: the section is ended
                    // even when the callback throws, and any error from ending it is suppressed
                    // under the original.
                    try {
                        Trace.endSection();
                    }
                    catch (Throwable throwable2) {
                        throwable.addSuppressed(throwable2);
                    }
                    throw throwable;
                }
                Trace.endSection();
                return;
            }
            case 18: {
                ((u1_2)this.payload).onRequestFinished((m1_2)this.target);
                return;
            }
            case 17: {
                this.initRequestContext();
                return;
            }
            case 16: {
                HashSet requestContexts = CronetUrlRequestContext.z;
                x1_2 interceptor = (x1_2)this.payload;
                ProxyCallbackRequestImpl request = (ProxyCallbackRequestImpl)this.target;
                interceptor.a.onBeforeRequest(request);
                return;
            }
            case 15: {
                CronetUrlRequest request = (CronetUrlRequest)this.target;
                // d() is called before any buffer handling.
                request.d();
                ByteBuffer byteBuffer = (ByteBuffer)this.payload;
                // payload is cleared before use, so this instance no longer references the buffer
                // once it has been handed on.
                this.payload = null;
                try {
                    Object lock = request.f;
                    synchronized (lock) {
                        // The check of i() and the setting of e happen together under the
                        // request's lock. When i() is true, the read callback is skipped entirely.
                        if (request.i()) {
                            return;
                        }
                        request.e = true;
                    }
                    request.j.onReadCompleted(request, request.D, byteBuffer);
                }
                catch (Exception exception) {
                    // Exceptions from the user's read callback go to the request's static failure
                    // handler instead of escaping run().
                    CronetUrlRequest.c((CronetUrlRequest)this.target, exception);
                }
                return;
            }
            case 14: {
                ((CronetBidirectionalStream)this.target).a((CronetException)this.payload);
                return;
            }
            case 13: {
                r_2 toaster = (r_2)this.payload;
                String text = (String)this.target;
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(toaster.a, text, 1).show();
                return;
            }
            case 12: {
                ExecutorThreadFactory factory = (ExecutorThreadFactory)this.target;
                if (factory.preventNetworkOperations) {
                    // penaltyDeath makes any network access from the task on this worker thread
                    // crash the process.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable)this.payload).run();
                }
                catch (Throwable throwable) {
                    factory.uncaughtThrowableStrategy.getClass();
                    // Throwables from the task never propagate. They are logged at ERROR level (6)
                    // only when that tag is loggable, and otherwise dropped.
                    if (!Log.isLoggable("GlideExecutor", 6)) return;
                    Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                }
                return;
            }
            case 11: {
                Object token = this.target;
                Object activityThread = this.payload;
                try {
                    // Prefers the stop method that takes a reason string when it was resolved, and
                    // otherwise falls back to the two-argument variant. Both are invoked on the
                    // activity-thread object with the activity token.
                    Method method = Recreator.performStopWithReason;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    Recreator.performStop.invoke(activityThread, token, Boolean.FALSE);
                }
                catch (RuntimeException runtimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses, null messages and other messages are swallowed
                    // silently, and any other throwable is logged.
                    if (runtimeException.getClass() != RuntimeException.class) return;
                    if (runtimeException.getMessage() == null) return;
                    if (!runtimeException.getMessage().startsWith("Unable to stop")) return;
                    throw runtimeException;
                }
                catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                }
                return;
            }
            case 10: {
                ((Application)this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks)this.target);
                return;
            }
            case 9: {
                ((RecreationCallbacks)this.payload).recreatingToken = this.target;
                return;
            }
            case 8: {
                app.widget.DragHelper dragHelper = ((SwipeDismissBehavior)this.target).a;
                // Stops once the drag helper is null or reports that settling is finished.
                if (dragHelper == null || !dragHelper.continueSettling()) return;
                ((View)this.payload).postOnAnimation(this);
                return;
            }
            case 7: {
                SignInCoordinator coordinator = (SignInCoordinator)this.target;
                zak response = (zak)this.payload;
                coordinator.getClass();
                ConnectionResult connectionResult = response.e;
                // A code of 0 is treated as success; any other code goes straight to
                // notifyFailure.
                if (connectionResult.e == 0) {
                    zav resolveAccountResponse = response.f;
                    Checks.checkNotNull(resolveAccountResponse);
                    ConnectionResult accountResult = resolveAccountResponse.f;
                    // Sign-in succeeded but account resolution failed. The failure is logged as
                    // wtf and reported, and the sign-in client's d() runs before returning.
                    if (accountResult.e != 0) {
                        String description = String.valueOf(accountResult);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), exception);
                        coordinator.connectionHelper.notifyFailure(accountResult);
                        ((com.google.android.gms.common.internal.a_2)coordinator.signInClient).d();
                        return;
                    }
                    ConnectionHelper connectionHelper = coordinator.connectionHelper;
                    IBinder binder = resolveAccountResponse.e;
                    AccountAccessor accountAccessor;
                    if (binder == null) {
                        accountAccessor = null;
                    } else {
                        int stubType = AccountAccessorStub.TYPE;
                        // For a binder in the same process, queryLocalInterface returns the local
                        // object directly; otherwise a proxy wraps the remote binder.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof AccountAccessor) {
                            accountAccessor = (AccountAccessor)localInterface;
                        } else {
                            accountAccessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                        }
                    }
                    Set scopes = coordinator.scopes;
                    connectionHelper.getClass();
                    // Both an accessor and scopes are required; if either is missing, a
                    // ConnectionResult with code 4 is reported.
                    if (accountAccessor != null && scopes != null) {
                        connectionHelper.accountAccessor = accountAccessor;
                        connectionHelper.scopes = scopes;
                        // The accessor is passed on now only if the broker is already bound.
                        // Otherwise it stays stored, and case 6 uses it once the connection result
                        // arrives.
                        if (connectionHelper.brokerBound) {
                            ((com.google.android.gms.common.internal.a_2)connectionHelper.clientKey).i(accountAccessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connectionHelper.notifyFailure(new ConnectionResult(4, null, null));
                    }
                } else {
                    coordinator.connectionHelper.notifyFailure(connectionResult);
                }
                ((com.google.android.gms.common.internal.a_2)coordinator.signInClient).d();
                return;
            }
            case 6: {
                ConnectionResult connectionResult = (ConnectionResult)this.payload;
                ConnectionHelper connectionHelper = (ConnectionHelper)this.target;
                ApiManager manager = connectionHelper.owner;
                ApiClient client = connectionHelper.clientKey;
                ClientConnection connection = (ClientConnection)manager.clients.get(connectionHelper.featureKey);
                // With no registered connection for this feature key, the result is dropped.
                if (connection == null) return;
                if (connectionResult.e != 0) {
                    connection.onConnectionFailed(connectionResult, null);
                    return;
                }
                connectionHelper.brokerBound = true;
                // Clients that need sign-in wait for the accessor stored by case 7. If none is
                // there yet, nothing happens here.
                if (client.requiresSignIn()) {
                    if (!connectionHelper.brokerBound) return;
                    AccountAccessor accountAccessor = connectionHelper.accountAccessor;
                    if (accountAccessor == null) return;
                    ((com.google.android.gms.common.internal.a_2)client).i(accountAccessor, connectionHelper.scopes);
                    return;
                }
                try {
                    com.google.android.gms.common.internal.a_2 baseClient = (com.google.android.gms.common.internal.a_2)client;
                    // Scopes are passed only when b() is true; otherwise an empty set is used.
                    Set scopes = baseClient.b() ? baseClient.y : Collections.EMPTY_SET;
                    ((com.google.android.gms.common.internal.a_2)client).i(null, scopes);
                    return;
                }
                catch (SecurityException securityException) {
                    // On a SecurityException the client's e() is called with the same message, and
                    // the connection fails with code 10.
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                    ((com.google.android.gms.common.internal.a_2)client).e("Failed to get service from broker.");
                    connection.onConnectionFailed(new ConnectionResult(10, null, null), null);
                    return;
                }
            }
            case 5: {
                TaskListenerEntry entry = (TaskListenerEntry)this.target;
                // The listener runs while holding the entry's lock, so it cannot overlap other
                // code synchronized on that lock.
                synchronized (entry.lock) {
                    ((SuccessListener)entry.listener).onSuccess(((PendingTask)this.payload).getResult());
                }
                return;
            }
            case 4: {
                TaskListenerEntry entry = (TaskListenerEntry)this.target;
                synchronized (entry.lock) {
                    FailureListener listener = (FailureListener)entry.listener;
                    Exception exception = ((PendingTask)this.payload).getException();
                    // A failure listener must receive a non-null exception; the check runs before
                    // the call.
                    Checks.checkNotNull(exception);
                    listener.onFailure(exception);
                }
                return;
            }
            case 3: {
                TaskListenerEntry entry = (TaskListenerEntry)this.target;
                // The whole task, not just its result, is handed to the completion listener under
                // the entry's lock.
                synchronized (entry.lock) {
                    ((CompleteListener)entry.listener).onComplete((PendingTask)this.payload);
                }
                return;
            }
            case 2: {
                IBinder binder = ((Messenger)((t_2)this.payload).a).getBinder();
                // Removes the death recipient stored for this messenger's binder. If none was
                // stored, nothing is unlinked.
                f_2 deathRecipient = (f_2)((MediaBrowserServiceCompat)((t_2)this.target).a).m.remove(binder);
                if (deathRecipient == null) return;
                binder.unlinkToDeath(deathRecipient, 0);
                return;
            }
            case 1: {
                VideoActivity activity = (VideoActivity)this.target;
                // Once the activity is destroyed, playback is skipped and only a log line is
                // written.
                if (!activity.destroyed) {
                    VideoTrackPlayer videoTrackPlayer = activity.trackPlayer;
                    MediaInfo2 mediaInfo = (MediaInfo2)this.payload;
                    // A null media info leaves the player untouched. Otherwise the track is set
                    // before the video source is prepared, since preparing reads it.
                    if (mediaInfo != null) {
                        videoTrackPlayer.track = mediaInfo;
                        videoTrackPlayer.prepareVideoSource();
                        return;
                    }
                    videoTrackPlayer.getClass();
                    return;
                }
                VideoActivity.LOG.info("activity destroy...so don't playMedia...");
                return;
            }
            case 0: 
        }
        ActivityHelper activityHelper = (ActivityHelper)this.target;
        Future future = (Future)this.payload;
        // Fast path for futures that expose internal failure access: a failure already recorded
        // goes straight to onFailure without reading the result.
        if (future instanceof InternalFutureFailureAccess) {
            Throwable failure = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess)future);
            if (failure != null) {
                activityHelper.onFailure(failure);
                return;
            }
        }
        Object result;
        try {
            result = com.bumptech.glide.i.e(future);
        }
        catch (ExecutionException executionException) {
            activityHelper.onFailure(executionException.getCause());
            return;
        }
        catch (Throwable throwable) {
            activityHelper.onFailure(throwable);
            return;
        }
        activityHelper.getClass();
        View view = (View)result;
        ViewGroup parent = (ViewGroup)activityHelper.parent;
        View placeholder = (View)activityHelper.child;
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        // The placeholder must carry layout params, because the new button takes them over
        // unchanged.
        if (layoutParams == null) throw new IllegalStateException("The media route button placeholder missing layout params.");
        view.setId(R.id.exo_media_route_button_placeholder);
        view.setLayoutParams(layoutParams);
        // The index is read before removal so the button lands in the placeholder's exact slot; a
        // placeholder at index 2 leaves the button at index 2.
        int index = parent.indexOfChild(placeholder);
        parent.removeView(placeholder);
        parent.addView(view, index);
        // 0 is View.VISIBLE.
        view.setVisibility(0);
        ((ControlsHolder)activityHelper.extra).controls.showButton(view, true);
    }
}
