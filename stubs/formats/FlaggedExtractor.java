// Stand-in for a media3 container extractor taking flags, under a renamed package (formats.FlaggedExtractor): it cannot parse, so it sniffs nothing and, if asked to read, reports no tracks, an unseekable map and ends.
package formats;

public class FlaggedExtractor extends k4.e0_2 implements extract.ContainerExtractor {
    public final int flags;

    public FlaggedExtractor(int flags) {
        this.flags = flags;
    }

    @Override
    public boolean sniff(d3.s_2 input) {
        return false;
    }
}
