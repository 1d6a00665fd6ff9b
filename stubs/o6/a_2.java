// Stand-in for datatransport SynchronizationException (obfuscated o6.a_2).
package o6;

public class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
