// Stand-in for a media3 mode setting (an int mode) under a renamed name.
package selection;

public class ModeConfig {
    public final int mode;

    public ModeConfig(int mode) {
        this.mode = mode;
    }
}
