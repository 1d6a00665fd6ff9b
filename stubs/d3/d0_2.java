// Stand-in for androidx.media3.extractor.PositionHolder (obfuscated d3.d0_2): a = the position an extractor asks to read from next.
package d3;

public class d0_2 implements PositionHolder {
    public long a;
}
