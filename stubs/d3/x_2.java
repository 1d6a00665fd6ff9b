// Stand-in for androidx.media3.extractor.FlacStreamMetadata (obfuscated d3.x_2): e = sampleRate, j = totalSamples.
package d3;

public class x_2 {
    public int e;
    public long j;
}
