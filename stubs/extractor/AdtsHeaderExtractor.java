// Part of the DefaultExtractorsFactory stand-in (media3 AdtsExtractor, AAC in ADTS frames): sniffs two consecutive
// ADTS frame headers; as media3's default (no constant-bitrate seeking), the duration stays unknown. No decoding.
package extractor;

import java.io.IOException;

public final class AdtsHeaderExtractor implements Extractor {
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    private ExtractorOutput output;

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        byte[] h = new byte[7];
        if (!input.peekFully(h, 0, 7, true) || !header(h)) return false;
        int length = (h[3] & 3) << 11 | (h[4] & 255) << 3 | (h[5] & 255) >> 5;
        return length > 7 && input.peekFully(new byte[length - 7], 0, length - 7, true) && input.peekFully(h, 0, 7, true) && header(h);
    }

    private static boolean header(byte[] h) {
        return (h[0] & 255) == 0xff && (h[1] & 0xf6) == 0xf0 && (h[2] >> 2 & 15) < SAMPLE_RATES.length;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        byte[] h = new byte[7];
        input.resetPeekPosition();
        input.peekFully(h, 0, 7, false);
        output.track(0, 1).format(new androidx.media3.common.Format(new format.FormatBuilder().setSampleMimeType("audio/mp4a-latm")
                .setSampleRate(SAMPLE_RATES[h[2] >> 2 & 15]).setChannelCount((h[2] & 1) << 2 | (h[3] & 255) >> 6)));
        output.endTracks();
        // Only the format is reported before ending; media3's AdtsExtractor goes on to output each
        // ADTS frame as an AAC sample.
        return RESULT_END_OF_INPUT;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
