// Stand-in for androidx.media3.common.VideoSize (obfuscated x1.d1_2): a/width, b/height. Its other names
// (app.media.player.VideoSize, video.VideoSize, common.VideoSize, common.FrameSize) extend it.
package x1;

public class d1_2 {
    public static final d1_2 e = new d1_2(0, 0);
    public final int a;
    public final int b;
    public final int width;
    public final int height;

    public d1_2(int width, int height) {
        this.a = width;
        this.b = height;
        this.width = width;
        this.height = height;
    }
}
