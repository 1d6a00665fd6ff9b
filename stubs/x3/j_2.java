// Stand-in for androidx.media3.extractor.mp4.FragmentedMp4Extractor (obfuscated x3.j_2; P = its ExtractorsFactory): sniffs an ftyp/moof/sidx box but cannot demux, so it reports no tracks, an unseekable map and ends the input.
package x3;

import java.io.IOException;
import java.util.List;

public class j_2 extends k4.e0_2 {
    public static final d3.u_2 P = () -> new d3.r_2[]{new j_2(null, 32, null, null, null)};

    public final Object subtitleParserFactory;
    public final int flags;

    public j_2(Object subtitleParserFactory, int flags, Object timestampAdjuster, List closedCaptionFormats, Object additionalEmsgTrackOutput) {
        this.subtitleParserFactory = subtitleParserFactory;
        this.flags = flags;
    }

    @Override
    public boolean sniff(d3.s_2 input) throws IOException {
        byte[] header = new byte[8];
        int n = 0;
        while (n < 8) {
            int r = input.peek(header, n, 8 - n);
            if (r == -1) return false;
            n += r;
        }
        input.resetPeekPosition();
        String type = new String(header, 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
        return type.equals("ftyp") || type.equals("moof") || type.equals("sidx") || type.equals("styp");
    }
}
