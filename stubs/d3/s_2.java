// Stand-in for androidx.media3.extractor.ExtractorInput (obfuscated d3.s_2), the most specific input name.
package d3;

public interface s_2 extends ExtractorInput {
}
