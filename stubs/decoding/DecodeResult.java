// Stand-in for androidx.media3.common.Metadata (a metadata decoder's result) under a renamed package.
package decoding;

public class DecodeResult {
    public final Object[] entries;

    public DecodeResult(Object... entries) {
        this.entries = entries;
    }
}
