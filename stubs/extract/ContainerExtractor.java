// Stand-in for androidx.media3.extractor.Extractor under a renamed package (members of d3.r_2).
package extract;

public interface ContainerExtractor extends d3.r_2 {
}
