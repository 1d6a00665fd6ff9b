// Stand-in for a media3 merged supplier lambda (obfuscated f2.m_2): kind 3 supplies the given track selector.
package f2;

public class m_2 {
    public final int a;
    public final Object b;

    public m_2(int kind, Object value) {
        this.a = kind;
        this.b = value;
    }
}
