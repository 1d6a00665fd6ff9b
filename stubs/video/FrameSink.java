// Stand-in for a media3 video sink under a renamed name: callback is told when its state changed.
package video;

public class FrameSink {
    public interface Callback {
        void notifyChanged();
    }

    public final Callback callback;

    public FrameSink(Callback callback) {
        this.callback = callback;
    }
}
