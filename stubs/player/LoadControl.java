// Stand-in for androidx.media3.exoplayer.LoadControl under the name player.LoadControl.
package player;

public interface LoadControl {
}
