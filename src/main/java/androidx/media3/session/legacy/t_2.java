/*
 * Mutable holder of one object a, plus a shared volatile instance c and a lock object b.
 */
package androidx.media3.session.legacy;

public final class t_2 {
    public static volatile t_2 c;
    public static final Object b = new Object();
    public Object a;

    public t_2(Object value) {this.a = value;}

    public t_2() {
    }
}
