// Stand-in for androidx.media3.decoder.Buffer (base of the obfuscated e2 buffers): e = flags, e(flag) = getFlag, b = addFlag, m = clear.
package e2;

public abstract class Buffer {
    public int e;

    public boolean e(int flag) {
        return (e & flag) == flag;
    }

    public void b(int flag) {
        e |= flag;
    }

    public void m() {
        e = 0;
    }
}
