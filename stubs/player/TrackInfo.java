// Stand-in for androidx.media3.common.Tracks (analytics event payload) under a renamed name.
package player;

public class TrackInfo extends androidx.media3.common.Tracks {
}
