// Stand-in for androidx.media3.decoder.Decoder under a renamed package; nothing calls its members.
package decoder;

public interface SampleDecoder {
}
