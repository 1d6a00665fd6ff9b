// Stand-in for a media3 container extractor under a renamed package (stream.StreamExtractor): it cannot parse, so it sniffs nothing and, if asked to read, reports no tracks, an unseekable map and ends.
package stream;

public class StreamExtractor extends k4.e0_2 implements extract.ContainerExtractor {
    @Override
    public boolean sniff(d3.s_2 input) {
        return false;
    }
}
