// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory (obfuscated d3.o): the same readers as extractor.ExtractorHolder.
package d3;

public class o implements u_2 {
    @Override
    public r_2[] c() {
        return new extractor.ExtractorHolder().createExtractors();
    }
}
