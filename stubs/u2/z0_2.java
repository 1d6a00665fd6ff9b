// Stand-in for a media3 renderer-side stream holder (obfuscated u2.z0_2): c = the stream's version counter.
package u2;

public class z0_2 {
    public int version;

    public int c() {
        return version;
    }
}
