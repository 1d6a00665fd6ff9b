// Stand-in for androidx.media3.common.util.GlUtil.GlException (obfuscated a2.p_2).
package a2;

public class p_2 extends Exception {
    public p_2(String message) {
        super(message);
    }
}
