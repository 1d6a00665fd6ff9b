// Stand-in for androidx.media3.exoplayer.Renderer (obfuscated f2.l1_2); renderers are built but never run.
package f2;

public interface l1_2 {
}
