package app.media.extractor;

import androidx.media3.common.Format;

import java.util.Arrays;

/**
 * Track output that turns subtitle samples into encoded cue samples for the wrapped output: each sample is parsed by
 * the parser the factory gives for the track format, and SampleWriter writes the cues. Unsupported formats pass through.
 */
public final class SampleSink implements d3.m0_2 {
    public final d3.m0_2 output;
    public final FormatSupportChecker parserFactory;
    public final app.media.h0_2 scratch = new app.media.h0_2();
    public androidx.media3.common.b_2 format;
    public SampleExtractor parser;
    private byte[] sampleData = new byte[0];
    private int start;
    private int end;

    public SampleSink(d3.m0_2 output, FormatSupportChecker parserFactory) {
        this.output = output;
        this.parserFactory = parserFactory;
    }

    @Override
    public void format(Format f) {
        format = f;
        parser = f.q != null && parserFactory.isSupported(f) ? parserFactory.createExtractor(f) : null;
        if (parser != null) {
            // Cues keep the track's label and language.
            Format cues = new Format(new format.FormatBuilder().setSampleMimeType("application/x-media3-cues"));
            cues.b = f.b;
            cues.d = f.d;
            f = cues;
        }
        output.format(f);
    }

    @Override
    public void sampleData(int length, a2.h0_2 data) {
        if (parser == null) {
            output.sampleData(length, data);
            return;
        }
        if (sampleData.length - end < length) sampleData = Arrays.copyOf(sampleData, Math.max(sampleData.length * 2, end + length));
        data.readBytes(sampleData, end, length);
        end += length;
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
        if (parser == null) {
            output.sampleMetadata(timeUs, flags, size, offset, cryptoData);
            return;
        }
        int sampleStart = end - offset - size;
        parser.parse(sampleData, sampleStart, size, SeekOptions.UNSET, new SampleWriter(this, timeUs, flags));
        start = sampleStart + size;
        if (start == end) {
            start = 0;
            end = 0;
        }
    }
}
