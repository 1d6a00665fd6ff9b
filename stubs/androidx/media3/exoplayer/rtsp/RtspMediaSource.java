// Stand-in for androidx.media3.exoplayer.rtsp.RtspMediaSource: no RTSP client; a source that fails to open (player error).
package androidx.media3.exoplayer.rtsp;

public class RtspMediaSource extends u2.a_2 {
    public final x1.y_2 item;

    public RtspMediaSource(x1.y_2 item) {
        this.item = item;
    }

    @Override
    public void load(Sink sink) throws Exception {
        throw new java.io.IOException("RTSP is not supported: " + item.b.a);
    }

    public static class Factory {
        public u2.a_2 d(x1.y_2 item) {
            return new RtspMediaSource(item);
        }
    }
}
