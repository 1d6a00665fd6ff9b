// Stand-in for androidx.media3.decoder.DecoderOutputBuffer.Owner under a renamed package.
package decoding;

public interface OutputBufferOwner<S> {
    void releaseOutputBuffer(S outputBuffer);
}
