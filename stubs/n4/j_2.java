// Stand-in for androidx.media3.ui PlayerControlView's PlaybackSpeedAdapter (obfuscated n4.j_2): e = speeds, f = selected index, g = the control view.
package n4;

public class j_2 {
    public final float[] e;
    public int f;
    public final q_2 g;

    public j_2(float[] speeds, int selectedIndex, q_2 controlView) {
        this.e = speeds;
        this.f = selectedIndex;
        this.g = controlView;
    }
}
