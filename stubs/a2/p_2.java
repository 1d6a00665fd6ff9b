// Stand-in for androidx.media3.common.util.GlUtil.GlException (obfuscated a2.p_2; a subclass of app.media.p_2, its other name).
package a2;

public class p_2 extends app.media.p_2 {
    public p_2(String message) {
        super(message);
    }
}
