// Part of the DefaultExtractorsFactory stand-in (media3 Mp3Extractor, MPEG audio layer III): sniffs a frame sync, after
// an ID3v2 tag if there is one; the duration comes from a Xing/Info frame count, else from the first frame's bitrate
// and the stream's length. No decoding.
package extractor;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class Mp3HeaderExtractor implements Extractor {
    private static final int[][] KBPS = {{0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}};
    private ExtractorOutput output;

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return firstFrame(input) >= 0;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        long position = firstFrame(input);
        if (position < 0) return RESULT_END_OF_INPUT;
        input.resetPeekPosition();
        ByteBuffer frame = ByteBuffer.allocate((int) position + 1441);
        input.peekFully(frame.array(), 0, (int) position + 4, false);
        int h = frame.getInt((int) position), version = h >>> 19 & 3, samples = version == 3 ? 1152 : 576;
        int sampleRate = new int[] {44100, 48000, 32000}[h >>> 10 & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int bitrate = KBPS[version == 3 ? 1 : 0][h >>> 12 & 15] * 1000;
        boolean mono = (h >>> 6 & 3) == 3;
        int size = samples / 8 * bitrate / sampleRate + (h >>> 9 & 1);
        input.peekFully(frame.array(), (int) position + 4, size - 4, true);
        frame.position((int) position + 4 + (version == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17)));
        int tag = frame.getInt(), flags = frame.getInt(), frames = frame.getInt();
        long length = input.getLength(), durationUs;
        if ((tag == 0x58696e67 || tag == 0x496e666f) && (flags & 1) != 0) {
            durationUs = (frames & 0xffffffffL) * samples * 1000000L / sampleRate; // "Xing" or "Info"
        } else {
            durationUs = length < 0 ? -9223372036854775807L : (length - position) * 8000000L / bitrate;
        }
        output.seekMap(new ConstantBitrateSeekMap(durationUs, position, length > position && durationUs > 0 ? (length - position) * 1000000L / durationUs : 0));
        output.track(0, 1).format(new androidx.media3.common.Format(new format.FormatBuilder().setSampleMimeType("audio/mpeg")
                .setSampleRate(sampleRate).setChannelCount(mono ? 1 : 2).setAverageBitrate(bitrate)));
        output.endTracks();
        // Only the seek map and format are given, no samples; media3's Mp3Extractor goes on to
        // output each frame as a sample.
        return RESULT_END_OF_INPUT;
    }

    /** The position of the first layer III frame header, peeked past an ID3v2 tag; -1 when there is none. */
    private static long firstFrame(ExtractorInput input) throws IOException {
        byte[] b = new byte[10];
        if (!input.peekFully(b, 0, 10, true)) return -1;
        int position = 0;
        if (b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
            position = 10 + ((b[6] & 127) << 21 | (b[7] & 127) << 14 | (b[8] & 127) << 7 | b[9] & 127) + ((b[5] & 0x10) != 0 ? 10 : 0);
            byte[] rest = new byte[position - 10 + 4];
            input.peekFully(rest, 0, rest.length, false);
            System.arraycopy(rest, rest.length - 4, b, 0, 4);
        }
        int h = ByteBuffer.wrap(b).getInt();
        boolean sync = (h & 0xffe00000) == 0xffe00000 && (h >>> 19 & 3) != 1 && (h >>> 17 & 3) == 1;
        return sync && (h >>> 12 & 15) != 0 && (h >>> 12 & 15) != 15 && (h >>> 10 & 3) != 3 ? position : -1;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
