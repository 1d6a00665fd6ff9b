package app.media;

/** A task of NsdHelper's host wiring: the helper it works for and its message code. */
public final class ResolveRunnable {
    public final NsdHelper helper;
    public final int code;

    public ResolveRunnable(NsdHelper helper, int code) {
        this.helper = helper;
        this.code = code;
    }
}
