package host;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The tests' WAV files: a PCM RIFF/WAVE header, its data chunk (silence until filled) and room for chunks after it. */
public final class Wav {
    private Wav() {
    }

    /** The whole file, positioned at the start of the data chunk. */
    public static ByteBuffer pcm(int rate, int channels, int bits, int dataBytes, int trailingBytes) {
        int block = channels * bits / 8;
        ByteBuffer b = ByteBuffer.allocate(44 + dataBytes + trailingBytes).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataBytes + trailingBytes).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) channels).putInt(rate).putInt(rate * block).putShort((short) block).putShort((short) bits)
                .put("data".getBytes()).putInt(dataBytes);
        return b;
    }
}
