// Stand-in for androidx.media3.exoplayer.Renderer under the name player.Renderer (same as f2.l1_2); renderers are built but never run.
package player;

public interface Renderer extends f2.l1_2 {
}
