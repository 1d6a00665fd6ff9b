// Stand-in for androidx.media3.common.MediaMetadata (analytics event payload) under a renamed name.
package player;

public class MediaInfo extends x1.b0_2 {
}
