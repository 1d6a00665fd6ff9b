// Stand-in for androidx.media3.common.util.GlUtil.GlException (obfuscated app.media.p_2; a2.p_2 is the same exception).
package app.media;

public class p_2 extends Exception {
    public p_2(String message) {
        super(message);
    }
}
