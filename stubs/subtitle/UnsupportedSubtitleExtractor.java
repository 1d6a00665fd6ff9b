// Stand-in for androidx.media3.extractor.text.UnknownSubtitlesExtractor under a renamed package: one text track of an unsupported format; the input is skipped.
package subtitle;

import java.io.IOException;

public class UnsupportedSubtitleExtractor implements extract.ContainerExtractor {
    public final androidx.media3.common.Format format;
    public final byte[] skipBuffer = new byte[1024];

    public UnsupportedSubtitleExtractor(androidx.media3.common.Format format) {
        this.format = format;
    }

    @Override
    public boolean sniff(d3.s_2 input) {
        return true;
    }

    @Override
    public void init(d3.t_2 output) {
        // Ignores the stored format; media3 builds on it and keeps its MIME type as the codecs
        // string.
        output.track(0, 3).format(new androidx.media3.common.Format(new format.FormatBuilder().setSampleMimeType("text/x-unknown")));
        output.endTracks();
        output.seekMap(new app.media.container.UnseekableMap(-9223372036854775807L));
    }

    @Override
    public int read(d3.s_2 input, d3.d0_2 seekPosition) throws IOException {
        return input.read(skipBuffer, 0, skipBuffer.length) == -1 ? RESULT_END_OF_INPUT : RESULT_CONTINUE;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
