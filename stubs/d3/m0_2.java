// Stand-in for androidx.media3.extractor.TrackOutput (obfuscated d3.m0_2).
package d3;

public interface m0_2 extends TrackOutput {
}
