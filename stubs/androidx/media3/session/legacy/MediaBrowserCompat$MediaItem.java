// Stand-in for media3's legacy MediaBrowserCompat.MediaItem: its flags and description (written as a platform MediaDescription).
package androidx.media3.session.legacy;

import android.media.MediaDescription;
import android.os.Parcel;

public class MediaBrowserCompat$MediaItem {
    public final int flags;
    public final MediaDescription description;

    public MediaBrowserCompat$MediaItem(Parcel in) {
        flags = in.readInt();
        description = MediaDescription.CREATOR.createFromParcel(in);
    }
}
