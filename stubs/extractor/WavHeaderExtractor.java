// Part of the DefaultExtractorsFactory stand-in (media3 WavExtractor): reads a RIFF/WAVE header for the duration and,
// for PCM, gives the data chunk as audio/raw samples of about 100 ms; no decoding.
package extractor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WavHeaderExtractor implements Extractor {
    private ExtractorOutput output;
    private TrackOutput track;
    private long dataStart = -1;
    private long dataEnd;
    private long byteRate;
    private int blockAlign;

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        byte[] head = new byte[12];
        if (!input.peekFully(head, 0, 12, true)) return false;
        String text = new String(head, java.nio.charset.StandardCharsets.US_ASCII);
        return text.startsWith("RIFF") && text.endsWith("WAVE");
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        if (dataStart >= 0) return track == null ? RESULT_END_OF_INPUT : readSample(input);
        ByteBuffer chunk = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer fmt = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        input.readFully(new byte[12], 0, 12, false);
        while (input.readFully(chunk.array(), 0, 8, true)) {
            int size = chunk.getInt(4);
            String id = new String(chunk.array(), 0, 4, java.nio.charset.StandardCharsets.US_ASCII);
            byte[] body = new byte[id.equals("data") ? 0 : size + (size & 1)];
            input.readFully(body, 0, body.length, false);
            if (id.equals("fmt ")) byteRate = fmt.put(body, 0, 16).getInt(8) & 0xffffffffL;
            if (!id.equals("data") || byteRate == 0) continue;
            dataStart = input.getPosition();
            dataEnd = dataStart + (size & 0xffffffffL);
            output.seekMap(new ConstantBitrateSeekMap((size & 0xffffffffL) * 1000000L / byteRate, dataStart, byteRate));
            int tag = fmt.getShort(0) & 0xffff, bits = fmt.getShort(14);
            blockAlign = Math.max(1, fmt.getShort(12));
            // Only PCM and float formats get a track here; media3 also reads IMA ADPCM and G.711
            // mu-law and A-law data.
            if (tag == 1 || tag == 3 || tag == 0xfffe) {
                format.FormatBuilder b = new format.FormatBuilder().setSampleMimeType("audio/raw")
                        .setSampleRate(fmt.getInt(4)).setChannelCount(fmt.getShort(2));
                b.pcmEncoding = tag == 3 ? 4 : bits == 8 ? 3 : bits == 16 ? 2 : bits == 24 ? 21 : 22;
                track = output.track(0, 1);
                track.format(new androidx.media3.common.Format(b));
            }
            output.endTracks();
            return RESULT_CONTINUE;
        }
        return RESULT_END_OF_INPUT;
    }

    private int readSample(ExtractorInput input) throws IOException {
        long position = input.getPosition();
        byte[] pcm = new byte[(int) Math.min(dataEnd - position, Math.max(1, byteRate / 10 / blockAlign) * blockAlign)];
        int n = 0;
        for (int r; n < pcm.length && (r = input.read(pcm, n, pcm.length - n)) != -1; n += r) {
        }
        n -= n % blockAlign;
        if (n <= 0) return RESULT_END_OF_INPUT;
        track.sampleData(n, new a2.h0_2(pcm, n));
        track.sampleMetadata((position - dataStart) * 1000000L / byteRate, 1, n, 0, null);
        return RESULT_CONTINUE;
    }

    /**
     * Nothing is reset on a seek here, where media3's WavExtractor resets its sample writer to the
     * new time.
     */
    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
