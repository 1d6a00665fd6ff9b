/*
 * Applies a stored value to its target in one of two ways: mode 0 applies it at once, but only
 * when the target has no pending updates; any other mode counts pendingUpdates down by one and
 * applies the value only when the count reaches zero.
 */
package app.media;

public final class CounterRunnable implements Runnable {
    public final int mode;
    public final ApplyTarget owner;
    public final Object value;

    public CounterRunnable(ApplyTarget target, Object value, int mode) {
        this.mode = mode;
        this.owner = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ApplyTarget target = this.owner;
                if (target.pendingUpdates == 0) {
                    target.apply(this.value);
                    return;
                }
                return;
            // E.g. with pendingUpdates at 2, the first run leaves 1 and applies nothing, and the
            // second reaches 0 and applies.
            default:
                ApplyTarget counted = this.owner;
                int remaining = counted.pendingUpdates - 1;
                counted.pendingUpdates = remaining;
                if (remaining == 0) {
                    counted.apply(this.value);
                    return;
                }
                return;
        }
    }
}
