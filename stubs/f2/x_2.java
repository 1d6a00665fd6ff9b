// Stand-in for androidx.media3.exoplayer.FormatHolder (obfuscated f2.x_2): f = format, e = DRM session, H() = clear.
package f2;

public class x_2 {
    public Object e;
    public Object f;

    public void H() {
        e = null;
        f = null;
    }
}
