// Stand-in for a media3 DataSource.Factory holder (obfuscated eb.p_2): e = the upstream factory.
package eb;

public class p_2 {
    public final Object e;

    public p_2(Object upstreamFactory) {
        this.e = upstreamFactory;
    }
}
