// Part of the DefaultExtractorsFactory stand-in (media3 WavExtractor): reads a RIFF/WAVE header for the duration; no decoding.
package extractor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WavHeaderExtractor implements Extractor {
    private ExtractorOutput output;

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        byte[] head = new byte[12];
        for (int n = 0, r; n < 12; n += r) {
            if ((r = input.peek(head, n, 12 - n)) == -1) return false;
        }
        String text = new String(head, java.nio.charset.StandardCharsets.US_ASCII);
        return text.startsWith("RIFF") && text.endsWith("WAVE");
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        ByteBuffer chunk = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        input.readFully(new byte[12], 0, 12, false);
        long byteRate = 0;
        while (input.readFully(chunk.array(), 0, 8, true)) {
            int size = chunk.getInt(4);
            String id = new String(chunk.array(), 0, 4, java.nio.charset.StandardCharsets.US_ASCII);
            byte[] body = new byte[id.equals("data") ? 0 : size + (size & 1)];
            input.readFully(body, 0, body.length, false);
            if (id.equals("fmt ")) byteRate = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN).getInt(8) & 0xffffffffL;
            if (!id.equals("data") || byteRate == 0) continue;
            long rate = byteRate, durationUs = (size & 0xffffffffL) * 1000000L / rate;
            output.seekMap(new d3.f0_2() {
                public boolean isSeekable() {
                    return true;
                }

                public long getDurationUs() {
                    return durationUs;
                }

                public d3.e0_2 getSeekPoints(long timeUs) {
                    d3.g0_2 point = new d3.g0_2(timeUs, timeUs * rate / 1000000L);
                    return new d3.e0_2(point, point);
                }
            });
            output.endTracks();
            break;
        }
        return RESULT_END_OF_INPUT;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
