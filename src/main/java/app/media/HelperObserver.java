package app.media;

/** The lifecycle observer of NsdHelper's host wiring. */
public final class HelperObserver {
    public final NsdHelper helper;

    public HelperObserver(NsdHelper helper) {
        this.helper = helper;
    }
}
