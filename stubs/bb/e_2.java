// Stand-in for a media3 merged lambda (obfuscated bb.e_2): kind 1 = DrmSessionManagerProvider returning the given manager.
package bb;

public class e_2 {
    public final Object a;
    public final int b;

    public e_2(Object drmSessionManager, int kind) {
        this.a = drmSessionManager;
        this.b = kind;
    }
}
