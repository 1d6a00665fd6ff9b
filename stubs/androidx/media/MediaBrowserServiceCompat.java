// Stand-in for androidx.media.MediaBrowserServiceCompat (members the first-commit code touches).
package androidx.media;

public class MediaBrowserServiceCompat {
}
