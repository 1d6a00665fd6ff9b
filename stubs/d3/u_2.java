// Stand-in for androidx.media3.extractor.ExtractorsFactory (obfuscated d3.u_2): c = createExtractors.
package d3;

public interface u_2 {
    r_2[] c();
}
