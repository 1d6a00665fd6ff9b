// Stand-in for androidx.media3.exoplayer.video.VideoRendererEventListener (obfuscated b3.l0); callbacks default to no-op.
package b3;

public interface l0 {
}
