// Part of the media3 ProgressiveMediaSource stand-in: opens a c2.h DataSource at a URI and feeds the first extractor
// that sniffs it (d3.r_2), or just reads the bytes when no extractor is given; PCM samples go to the sink. No decoding.
package u2;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ProgressiveLoader implements d3.t_2 {
    private final a_2.Sink sink;
    private final List<androidx.media3.common.TrackGroup> groups = new ArrayList<>();
    private long durationUs = -9223372036854775807L;
    private boolean seekMapSeen;
    private boolean prepared;
    private c2.h source;

    ProgressiveLoader(a_2.Sink sink) {
        this.sink = sink;
    }

    void run(c2.h dataSource, Uri uri, d3.r_2[] extractors) throws IOException {
        source = dataSource;
        long length = open(uri, 0);
        // With no extractors, this reports no tracks and then reads and drops the bytes; media3's
        // extractor adapter fails instead, because no extractor can read the stream.
        if (extractors == null || extractors.length == 0) {
            readRaw();
            return;
        }
        d3.s_2 input = new d3.DefaultExtractorInput(dataSource, 0, length);
        d3.r_2 extractor = null;
        // Every extractor is sniffed, even a lone one; media3's adapter uses a single given
        // extractor without sniffing it.
        for (d3.r_2 e : extractors) {
            try {
                if (e.sniff(input)) {
                    extractor = e;
                    break;
                }
            } catch (EOFException | LinkageError ignored) {
                // an extractor whose native library is absent reads nothing
            } finally {
                input.resetPeekPosition();
            }
            if (input.getPosition() != 0) {
                dataSource.close();
                length = open(uri, 0);
                input = new d3.DefaultExtractorInput(dataSource, 0, length);
            }
        }
        if (extractor == null) {
            throw new IOException("None of the available extractors could read the stream.");
        }
        extractor.init(this);
        d3.d0_2 position = new d3.d0_2();
        try {
            while (!sink.cancelled()) {
                int result = extractor.read(input, position);
                if (result == d3.r_2.RESULT_END_OF_INPUT) break;
                if (result == d3.r_2.RESULT_SEEK) {
                    dataSource.close();
                    long len = open(uri, position.a);
                    input = new d3.DefaultExtractorInput(dataSource, position.a, len == -1 ? -1 : position.a + len);
                }
                // Preparation is reported once a seek map has arrived, even before endTracks or
                // any track format; media3's progressive period waits for both.
                if (!prepared && seekMapSeen) report();
            }
        } finally {
            extractor.release();
        }
        if (!prepared) report();
    }

    private long open(Uri uri, long position) throws IOException {
        return source.u(new c2.l_2(uri, position, -1));
    }

    private void readRaw() throws IOException {
        report();
        byte[] buffer = new byte[8192];
        while (!sink.cancelled()) {
            int n = source.read(buffer, 0, buffer.length);
            if (n == -1) break;
            if (n == 0) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void report() {
        prepared = true;
        sink.tracks(groups);
        sink.prepared(durationUs);
    }

    @Override
    public extractor.ResolveRunnable track(int id, int type) {
        return new extractor.ResolveRunnable() {
            private androidx.media3.common.Format pcm;
            private final java.io.ByteArrayOutputStream sample = new java.io.ByteArrayOutputStream();

            @Override
            public void format(androidx.media3.common.Format format) {
                groups.add(new androidx.media3.common.TrackGroup(type, format));
                if (format.width > 0 && format.height > 0) sink.videoSize(format.width, format.height);
                pcm = "audio/raw".equals(format.sampleMimeType) ? format : null;
            }

            @Override
            public void sampleData(int length, a2.h0_2 data) {
                if (pcm != null) sample.write(data.data, data.getPosition(), length);
                data.skipBytes(length);
            }

            @Override
            public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
                // The sample is every byte written since the last metadata call, with size and
                // offset ignored; media3 takes the size bytes that end offset bytes before the
                // newest data.
                if (pcm != null) sink.pcm(pcm, timeUs, sample.toByteArray());
                sample.reset();
            }
        };
    }

    @Override
    public void endTracks() {
        if (seekMapSeen && !prepared) report();
    }

    @Override
    public void seekMap(d3.f0_2 seekMap) {
        durationUs = seekMap.getDurationUs();
        seekMapSeen = true;
    }
}
