// Stand-in for androidx.media3.extractor.ts.TsExtractor (obfuscated k4.e0_2): sniffs the 0x47 packet sync but cannot demux, so it reports no tracks, an unseekable map and ends the input.
package k4;

import java.io.IOException;

public class e0_2 implements d3.r_2 {
    public d3.t_2 output;

    @Override
    public boolean sniff(d3.s_2 input) throws IOException {
        byte[] buffer = new byte[188 * 5];
        int n = 0;
        while (n < buffer.length) {
            int r = input.peek(buffer, n, buffer.length - n);
            if (r == -1) return false;
            n += r;
        }
        input.resetPeekPosition();
        for (int i = 0; i < 5; i++) {
            if (buffer[i * 188] != 0x47) return false;
        }
        return true;
    }

    @Override
    public void init(d3.t_2 output) {
        this.output = output;
    }

    @Override
    public int read(d3.s_2 input, d3.d0_2 seekPosition) {
        output.endTracks();
        output.seekMap(new app.media.container.UnseekableMap(-9223372036854775807L));
        return RESULT_END_OF_INPUT;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
