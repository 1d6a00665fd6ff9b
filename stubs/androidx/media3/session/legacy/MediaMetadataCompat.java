// Stand-in for media3's legacy MediaMetadataCompat: the same class as android.support.v4.media.MediaMetadataCompat.
package androidx.media3.session.legacy;

import android.os.Parcel;

public class MediaMetadataCompat extends android.support.v4.media.MediaMetadataCompat {
    public MediaMetadataCompat(Parcel parcel) {
        super(parcel);
    }
}
