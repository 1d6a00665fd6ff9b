// Stand-in for androidx.media3.exoplayer.Renderer.WakeupListener (obfuscated f2.i0_2): a() = wake the playback loop.
package f2;

public interface i0_2 {
    void a();
}
