// Stand-in for media3 NalUnitUtil.NAL_START_CODE under a renamed name (same as callback.StateCallback.PREFIX).
package app.media;

public final class MarkerBytes {
    public static final byte[] startCode = callback.StateCallback.PREFIX;

    private MarkerBytes() {}
}
