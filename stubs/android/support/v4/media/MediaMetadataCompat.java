// Stand-in for android.support.v4.media.MediaMetadataCompat: b = the metadata bundle, j = key types
// (METADATA_KEYS_TYPE: 0 long, 1 text, 2 bitmap, 3 rating).
package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;

public class MediaMetadataCompat {
    public static final p.m_2 j = new p.m_2();

    static {
        // Only a subset of the library's key-type table is registered here; the real table also
        // lists keys such as rating and user rating (type 3), author and disc number.
        for (String k : new String[]{"android.media.metadata.TITLE", "android.media.metadata.ARTIST",
                "android.media.metadata.ALBUM", "android.media.metadata.GENRE", "android.media.metadata.MEDIA_ID",
                "android.media.metadata.ART_URI", "android.media.metadata.ALBUM_ART_URI",
                "android.media.metadata.DISPLAY_TITLE", "android.media.metadata.DISPLAY_SUBTITLE"}) j.put(k, 1);
        for (String k : new String[]{"android.media.metadata.DURATION", "android.media.metadata.TRACK_NUMBER",
                "android.media.metadata.YEAR"}) j.put(k, 0);
        for (String k : new String[]{"android.media.metadata.ART", "android.media.metadata.ALBUM_ART",
                "android.media.metadata.DISPLAY_ICON"}) j.put(k, 2);
    }

    public final Bundle b;

    public MediaMetadataCompat(Bundle bundle) {
        b = new Bundle(bundle);
    }

    public MediaMetadataCompat(Parcel parcel) {
        b = parcel.readBundle(MediaMetadataCompat.class.getClassLoader());
    }
}
