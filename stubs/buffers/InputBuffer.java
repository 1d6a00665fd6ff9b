// Stand-in for androidx.media3.extractor.metadata.MetadataInputBuffer under a renamed package.
package buffers;

public class InputBuffer extends decoder.DecoderInputBuffer {
}
