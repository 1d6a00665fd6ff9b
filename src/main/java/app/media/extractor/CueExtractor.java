/*
 * Extractor for one subtitle text track. read buffers the whole input, and at its end the parser
 * runs once through a TaskDispatcher bound to this extractor, after which cueSamples is sorted.
 * Samples reach the track only through seek, which writes the cue active at the seek time and
 * every later one.
 */
package app.media.extractor;

import androidx.media3.common.Format;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Subtitle extractor: reads the whole input, parses it with the given SampleExtractor into encoded cue samples
 * (TaskDispatcher kind 0) and writes them to one text track.
 */
public final class CueExtractor implements extract.ContainerExtractor {
    public final SampleExtractor parser;
    public final Format format;
    public final ArrayList<TimedPayload> cueSamples = new ArrayList<>();
    /**
     * Holds media3's unset-time value until the first seek.
     */
    public long seekPositionUs = -9223372036854775807L;
    public d3.m0_2 trackOutput;
    private byte[] data = new byte[1024];
    private int length;
    private boolean parsed;

    public CueExtractor(SampleExtractor parser, Format format) {
        this.parser = parser;
        this.format = format;
    }

    @Override
    public boolean sniff(d3.s_2 input) {
        return true;
    }

    @Override
    public void init(d3.t_2 output) {
        trackOutput = (d3.m0_2) output.track(0, 3);
        if (format != null) trackOutput.format(format);
        output.endTracks();
        output.seekMap(new app.media.container.UnseekableMap(-9223372036854775807L));
    }

    @Override
    public int read(d3.s_2 input, d3.d0_2 seekPosition) throws IOException {
        if (parsed) return RESULT_END_OF_INPUT;
        // The buffer doubles only when full, going 1024, 2048, 4096, so all input ends up in one
        // array.
        if (length == data.length) data = Arrays.copyOf(data, data.length * 2);
        int n = input.read(data, length, data.length - length);
        // Each call reads one chunk and returns CONTINUE; parsing waits for -1, the end of input.
        if (n != -1) {
            length += n;
            return RESULT_CONTINUE;
        }
        // Set before parsing so later calls end at once.
        parsed = true;
        parser.parse(data, 0, length, SeekOptions.UNSET, new TaskDispatcher(0, this, new AtomicLong(-9223372036854775807L)));
        Collections.sort(cueSamples);
        return RESULT_END_OF_INPUT;
    }

    public void outputSample(TimedPayload payload) {
        if (trackOutput == null) return;
        trackOutput.b(payload.data.length, new a2.h0_2(payload.data));
        trackOutput.sampleMetadata(payload.timeUs, 1, payload.data.length, 0, null);
    }

    @Override
    public void seek(long position, long timeUs) {
        seekPositionUs = timeUs;
        // Before parsing there are no cues to replay, so only the position is kept.
        if (!parsed) return;
        long startUs = Long.MIN_VALUE;
        // Finds the latest cue starting at or before timeUs; with none, every cue is output. For
        // example, cues at 0, 5 and 9 s with a seek to 6 s output the 5 s and 9 s cues.
        for (TimedPayload p : cueSamples) if (p.timeUs <= timeUs) startUs = Math.max(startUs, p.timeUs);
        for (TimedPayload p : cueSamples) if (p.timeUs >= startUs) outputSample(p);
    }

    @Override
    public void release() {
    }
}
