// Stand-in for android.support.v4.media.MediaMetadataCompat (members the first-commit code touches).
package android.support.v4.media;

public class MediaMetadataCompat {
}
