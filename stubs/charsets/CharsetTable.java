// Stand-in for ZXing's ECIEncoderSet (obfuscated copy charsets.CharsetTable): one encoder per ECI index.
package charsets;

import java.nio.charset.CharsetEncoder;

public final class CharsetTable {
    public final CharsetEncoder[] encoders;

    public CharsetTable(CharsetEncoder[] encoders) {
        this.encoders = encoders;
    }
}
