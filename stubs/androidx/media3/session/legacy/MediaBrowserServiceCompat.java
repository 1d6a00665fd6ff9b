// Stand-in for media3's legacy androidx.media3.session.legacy.MediaBrowserServiceCompat: m = connections by callback binder.
package androidx.media3.session.legacy;

public class MediaBrowserServiceCompat extends androidx.media.MediaBrowserServiceCompat {
}
