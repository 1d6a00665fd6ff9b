// Stand-in for an R8-merged media3 event Runnable (obfuscated a2.c_2): kind 9 = VideoRendererEventListener decoderReleased.
package a2;

public class c_2 implements Runnable {
    public final int kind;
    public final Object dispatcher;
    public final Object value;

    public c_2(int kind, Object dispatcher, Object value) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
