// Stand-in for androidx.media3.exoplayer.source.MediaLoadData (obfuscated s2.g_2); no members are read.
package s2;

public class g_2 {
    public final int dataType;

    public g_2(int dataType) {
        this.dataType = dataType;
    }
}
