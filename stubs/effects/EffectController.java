// Stand-in for an androidx cancellable controller (renamed effects.EffectController): cancel marks it cancelled.
package effects;

public class EffectController {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
