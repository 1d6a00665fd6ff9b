// Stand-in for media3 NalUnitUtil under a renamed name: PREFIX = NAL_START_CODE.
package callback;

public final class StateCallback {
    public static final byte[] PREFIX = {0, 0, 0, 1};

    private StateCallback() {}
}
