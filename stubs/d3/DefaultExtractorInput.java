// Stand-in for androidx.media3.extractor.DefaultExtractorInput: reads a DataReader from a stream position, with a peek buffer.
package d3;

import java.io.IOException;
import java.util.Arrays;

public class DefaultExtractorInput implements s_2 {
    public final x1.h reader;
    public final long length;
    public long position;
    public byte[] peekBuffer = new byte[8192];
    public int peekLength;
    public int peekPosition;

    public DefaultExtractorInput(x1.h reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.length = length;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        if (length == 0) return 0;
        int n;
        if (peekLength > 0) {
            n = Math.min(peekLength, length);
            System.arraycopy(peekBuffer, 0, target, offset, n);
            System.arraycopy(peekBuffer, n, peekBuffer, 0, peekLength - n);
            peekLength -= n;
            peekPosition = Math.max(0, peekPosition - n);
        } else {
            // Unlike media3, there is no interrupt check before reading; the library throws
            // InterruptedIOException when the thread is interrupted.
            n = reader.read(target, offset, length);
            if (n == -1) return -1;
        }
        position += n;
        return n;
    }

    @Override
    public int peek(byte[] target, int offset, int length) throws IOException {
        if (length == 0) return 0;
        int available = peekLength - peekPosition;
        if (available == 0) {
            if (peekBuffer.length < peekLength + length) peekBuffer = Arrays.copyOf(peekBuffer, peekLength + length + 8192);
            int n = reader.read(peekBuffer, peekLength, length);
            if (n == -1) return -1;
            peekLength += n;
            available = n;
        }
        int n = Math.min(available, length);
        System.arraycopy(peekBuffer, peekPosition, target, offset, n);
        peekPosition += n;
        return n;
    }

    @Override
    public void resetPeekPosition() {
        peekPosition = 0;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return length;
    }
}
