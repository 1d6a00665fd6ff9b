// Stand-in for media3's legacy MediaSessionCompat.QueueItem: the item's description (written as a platform
// MediaDescription) and its queue id.
package androidx.media3.session.legacy;

import android.media.MediaDescription;
import android.os.Parcel;

public class MediaSessionCompat$QueueItem {
    public final MediaDescription description;
    public final long id;

    public MediaSessionCompat$QueueItem(Parcel in) {
        description = MediaDescription.CREATOR.createFromParcel(in);
        id = in.readLong();
    }
}
