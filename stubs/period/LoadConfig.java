// Stand-in for a media3 load setting record under a renamed name (retry count, backoff factor, flag, mode).
package period;

public class LoadConfig {
    public final int retries;
    public final float factor;
    public final boolean flag;
    public final int mode;

    public LoadConfig(int retries, float factor, boolean flag, int mode) {
        this.retries = retries;
        this.factor = factor;
        this.flag = flag;
        this.mode = mode;
    }
}
