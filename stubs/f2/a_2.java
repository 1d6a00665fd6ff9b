// Stand-in for androidx.media3.exoplayer.BaseRenderer (obfuscated f2.a_2). Renderers are not run by the stand-in
// player, so the stream is absent: E reads nothing (-3), H skips nothing. u = state, v = stream, f = format holder,
// y = last reset position, E = stream end limit (TIME_UNSET unless set), p = RendererCapabilities.create.
package f2;

public abstract class a_2 implements l1_2 {
    public final int trackType;
    public final x_2 f = new x_2();
    public int u;
    public u2.z0_2 v;
    public long y;
    public long E = -9223372036854775807L;
    public boolean streamIsFinal;

    public a_2(int trackType) {
        this.trackType = trackType;
    }

    public static int p(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAcceleration) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAcceleration;
    }

    /** readSource(formatHolder, buffer, flags): RESULT_NOTHING_READ while no stream is attached. */
    public final int E(x_2 formatHolder, Object buffer, int readFlags) {
        return -3;
    }

    /** skipSource(positionUs) */
    public final int H(long positionUs) {
        return 0;
    }

    /** hasReadStreamToEnd() */
    public final boolean t() {
        return streamIsFinal;
    }

    /** createRendererException(cause, format, isRecoverable, errorCode) */
    public final RuntimeException q(Throwable cause, androidx.media3.common.b_2 format, boolean isRecoverable, int errorCode) {
        return new IllegalStateException(new androidx.media3.common.PlaybackException(getName() + " error, format=" + format, cause, errorCode));
    }

    public void A() {}
    public void B() {}
    public void C(androidx.media3.common.b_2[] formats, long startPositionUs, long offsetUs, u2.b0_2 mediaPeriodId) {}
    public void D() {}
    public abstract int I(androidx.media3.common.b_2 format);
    public abstract boolean a();
    public abstract boolean b();
    public abstract void d(long positionUs, long elapsedRealtimeUs);
    public void g() {}
    public abstract String getName();
    public void h() {}
    public void i() {}
    public void m(int messageType, Object message) {}
    public void u() {}
    public void v(boolean joining, boolean mayRenderStartOfStream) {}
    public void w(long positionUs, boolean joining, boolean sampleStreamIsResetToKeyFrame) {}
}
