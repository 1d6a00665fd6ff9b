// Stand-in for androidx.media3.extractor.mp4.BoxParser.SampleSizeBox (obfuscated x3.b_2): a = fixed sample size, b = sample count, c = next sample size.
package x3;

public interface b_2 {
    int a();

    int b();

    int c();
}
