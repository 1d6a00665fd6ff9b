// Stand-in for an R8-merged media3 Runnable (obfuscated app.media.b0_2): kind 5 = MediaSessionService's report that a
// foreground start was not allowed (no session listener in this stand-in, so nothing more happens).
package app.media;

public class b0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
