// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory (obfuscated d3.o): the stock container extractors are not part of this build, so it gives none.
package d3;

public class o implements u_2 {
    @Override
    public r_2[] c() {
        return new r_2[0];
    }
}
