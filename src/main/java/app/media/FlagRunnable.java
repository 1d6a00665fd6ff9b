/*
 * Applies a wake-lock update through the owner's holder with two booleans fixed at construction,
 * so the call can be posted to run later; unlike CancelableRunnable it touches no shared flag.
 */
package app.media;

public final class FlagRunnable implements Runnable {
    public final PlaybackStateGate owner;

    public final boolean enabled;

    public final boolean force;

    public FlagRunnable(PlaybackStateGate manager, boolean enabled, boolean force) {
        this.owner = manager;
        this.enabled = enabled;
        this.force = force;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackStateGate manager = this.owner;
        boolean bEnabled = this.enabled;
        boolean bForce = this.force;
        TaggedHolder.updateWakeLock(manager.holder, bEnabled, bForce);
    }
}
