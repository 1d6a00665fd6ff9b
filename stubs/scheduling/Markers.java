// Stand-in for kotlinx.coroutines' REUSABLE_CLAIMED symbol (obfuscated copy scheduling.Markers).
package scheduling;

public final class Markers {
    public static final Object CLAIMED = new Object();

    private Markers() {
    }
}
