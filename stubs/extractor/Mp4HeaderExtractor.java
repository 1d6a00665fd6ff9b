// Part of the DefaultExtractorsFactory stand-in (media3 Mp4Extractor): sniffs an ISO-BMFF "ftyp" box, reads the
// duration from moov/mvhd and the video track's size from its tkhd; no samples are read, nothing is decoded.
package extractor;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class Mp4HeaderExtractor implements Extractor {
    private static final int MOOV = 0x6d6f6f76, TRAK = 0x7472616b, MVHD = 0x6d766864, TKHD = 0x746b6864;
    private ExtractorOutput output;

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        byte[] head = new byte[8];
        return input.peekFully(head, 0, 8, true) && new String(head, 4, 4, java.nio.charset.StandardCharsets.US_ASCII).equals("ftyp");
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    /** One top-level box a call: moov is read and reported, others are skipped (by a seek when large). */
    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        ByteBuffer head = ByteBuffer.allocate(16);
        if (!input.readFully(head.array(), 0, 8, true)) return RESULT_END_OF_INPUT;
        long size = head.getInt(0) & 0xffffffffL, header = 8;
        if (size == 1) {
            input.readFully(head.array(), 8, 8, false);
            size = head.getLong(8);
            header = 16;
        }
        long body = size == 0 ? input.getLength() - input.getPosition() : size - header;
        if (head.getInt(4) == MOOV) {
            byte[] moov = new byte[(int) body];
            input.readFully(moov, 0, moov.length, false);
            long[] found = {-9223372036854775807L, 0, 0};
            walk(ByteBuffer.wrap(moov), found);
            output.seekMap(new ConstantBitrateSeekMap(found[0], 0, 0));
            if (found[1] > 0) {
                output.track(0, 2).format(new androidx.media3.common.Format(new format.FormatBuilder().setWidth((int) found[1]).setHeight((int) found[2])));
            }
            output.endTracks();
            return RESULT_END_OF_INPUT;
        }
        if (body < 0) return RESULT_END_OF_INPUT;
        if (body >= 256 * 1024) {
            ((d3.d0_2) seekPosition).a = input.getPosition() + body;
            return RESULT_SEEK;
        }
        input.readFully(new byte[(int) body], 0, (int) body, false);
        return RESULT_CONTINUE;
    }

    /** found: duration in us (mvhd), then width and height of the first track that has a size (tkhd, 16.16 fixed point). */
    private static void walk(ByteBuffer boxes, long[] found) {
        while (boxes.remaining() >= 8) {
            int start = boxes.position(), size = boxes.getInt(), type = boxes.getInt();
            if (size < 8 || size > boxes.limit() - start) return;
            ByteBuffer box = boxes.slice();
            box.limit(size - 8);
            if (type == TRAK) {
                walk(box, found);
            } else if (type == MVHD) {
                int version = box.get(0);
                long timescale = box.getInt(version == 1 ? 20 : 12) & 0xffffffffL;
                long duration = version == 1 ? box.getLong(24) : box.getInt(16) & 0xffffffffL;
                if (timescale > 0 && duration > 0) found[0] = duration * 1000000L / timescale;
            } else if (type == TKHD && found[1] == 0) {
                found[1] = box.getInt(size - 16) >>> 16;
                found[2] = box.getInt(size - 12) >>> 16;
            }
            boxes.position(start + size);
        }
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
