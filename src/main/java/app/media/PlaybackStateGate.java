/*
 * Sends playback state updates to a handler on the given looper. Every update except an active,
 * awake one also gets a delayed task on the main looper. The holder keeps the application context
 * as a kind-0 TaggedHolder.
 */
package app.media;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlaybackStateGate {
    public boolean started;
    public boolean enabled;
    public final TaggedHolder holder;
    public final HandlerHolder playbackHandler;
    public final HandlerHolder mainHandler;

    public PlaybackStateGate(Context context, Looper looper, ServiceBinder binder) {
        holder = new TaggedHolder(context.getApplicationContext(), 0);
        playbackHandler = binder.createHandler(looper, null);
        mainHandler = binder.createHandler(Looper.getMainLooper(), null);
    }

    public final void scheduleUpdate(boolean active, boolean awake) {
        HandlerHolder handler = playbackHandler;
        // Only the fully active case skips the main-thread timeout.
        if (active && awake) {
            handler.post(new FlagRunnable(this, active, awake));
            return;
        }
        // The delayed task on the main thread runs unless the playback thread cancels it first
        AtomicBoolean pending = new AtomicBoolean(true);
        SwitchRunnable timeout = new SwitchRunnable(3, this, pending);
        // The timeout is posted before the task that shares pending, so it is already scheduled
        // when that task runs.
        mainHandler.handler.postDelayed(timeout, 1000L);
        handler.post(new CancelableRunnable(this, pending, active, awake));
    }

    public final void setEnabled(boolean enabled) {
        // Repeated values are ignored, and before started is set a change is only stored. For
        // example, disabling while started calls scheduleUpdate(true, false), which takes the
        // timeout path.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (started) {
                scheduleUpdate(true, enabled);
            }
        }
    }
}
