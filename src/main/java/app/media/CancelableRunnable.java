/*
 * Clears a shared cancellation flag, then applies a wake-lock update through the owner's holder
 * with the two booleans given at construction; the flag is cleared before the update, so it
 * already reads false while the update runs.
 */
package app.media;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelableRunnable implements Runnable {
    public final PlaybackStateGate owner;

    public final AtomicBoolean cancelled;

    public final boolean force;

    public final boolean notify;

    public CancelableRunnable(PlaybackStateGate manager, AtomicBoolean atomicBoolean, boolean forceOnce, boolean oneShot) {
        this.owner = manager;
        this.cancelled = atomicBoolean;
        this.force = forceOnce;
        this.notify = oneShot;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackStateGate manager = this.owner;
        manager.getClass();
        this.cancelled.set(false);
        TaggedHolder.updateWakeLock(manager.holder, this.force, this.notify);
    }
}
