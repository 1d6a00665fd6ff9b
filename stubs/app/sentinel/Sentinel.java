// Stand-in for a kotlinx.coroutines internal Symbol (copy named app.sentinel.Sentinel): one marker value.
package app.sentinel;

public final class Sentinel {
    public static final Sentinel instance = new Sentinel();

    private Sentinel() {}
}
