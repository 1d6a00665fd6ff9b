/*
 * A single Parcelable.Creator serving eight legacy media types, with the type chosen by the kind
 * passed at construction. createFromParcel and newArray switch on the same kind, so one instance
 * always builds and allocates the same type. The kinds are 0 result receiver wrapper, 1 media
 * item, 2 description, 3 metadata, 4 queue item, 5 session token, 6 playback state, and any other
 * value rating. Kind 2 converts a framework MediaDescription and recovers a media URI that may
 * have been stored in its extras.
 */
package androidx.media3.session.legacy;

import app.media.Clock;
import app.media.DrmSupport;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.util.Objects;

public final class o implements Parcelable.Creator<Object> {
    public o(int kind) {this.a = kind;}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (a) {
            case 0:
                MediaSessionCompat$ResultReceiverWrapper wrapper = new MediaSessionCompat$ResultReceiverWrapper();
                // The platform ResultReceiver is read with its own creator and stored in the
                // wrapper's b field.
                wrapper.b = (ResultReceiver) ResultReceiver.CREATOR.createFromParcel(parcel);
                return wrapper;
            case 1:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 2:
                // The framework description is read first and its fields are copied into the
                // compat object.
                MediaDescription description = (MediaDescription) MediaDescription.CREATOR.createFromParcel(parcel);
            String mediaId = description.getMediaId();
            CharSequence title = description.getTitle();
            CharSequence subtitle = description.getSubtitle();
            CharSequence description2 = description.getDescription();
            Bitmap iconBitmap = description.getIconBitmap();
            Uri iconUri = description.getIconUri();
            Bundle extras = Clock.normalize(description.getExtras());
            Uri uri = null;
            if (extras != null) {
                try {
                    // Working on a copy means the key removals below leave the framework
                    // description's own bundle untouched.
                    Bundle b = new Bundle(extras);

                    uri = (Uri) b.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    extras = b;
                    // Extras are rewritten only when a URI was stored in them; otherwise the copy
                    // is kept unchanged.
                    if (uri != null) {
                        // A bundle holding only the URI and the null flag stands for no extras.
                        if (b.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                && b.size() == 2) {
                            extras = null;
                        } else {
                            b.remove("android.support.v4.media.description.MEDIA_URI");
                            b.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");

                            extras = b;
                        }
                    }
                } catch (RuntimeException e) {
                    // A malformed bundle discards both extras and the URI, so the description's
                    // own media URI is used below.
                    DrmSupport.warnError("MediaDescriptionCompat", "Failed to parse extras", e);
                    extras = null;
                    uri = null;
                }
            }
            // A URI found in extras takes precedence over the framework's getMediaUri().
            uri = (uri == null ? description.getMediaUri() : uri);
            // After construction, the framework description is also kept on the compat object in
            // field v.
            MediaDescriptionCompat compat = new MediaDescriptionCompat(
                    mediaId,
                    title,
                    subtitle,
                    description2,
                    iconBitmap,
                    iconUri,
                    extras,
                    uri
            );
            (compat).v = description;
            return compat;
            case 3:
                return new MediaMetadataCompat(parcel);
            case 4:
                return new MediaSessionCompat$QueueItem(parcel);
            case 5:
                // The token is read with a null class loader, and a null entry in the parcel fails
                // at requireNonNull with a NullPointerException.
                MediaSession.Token parcelable = parcel.readParcelable(null);
                Objects.requireNonNull(parcelable);
                return new MediaSessionCompat$Token(parcelable, null, null);
            case 6:
                return new PlaybackStateCompat(parcel);
            default:
                // The int is read before the float, which must match the order in which they were
                // written.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Array allocation mirrors the kind mapping in createFromParcel.
        switch (a) {
            case 0:
                return new MediaSessionCompat$ResultReceiverWrapper[i];
            case 1:
                return new MediaBrowserCompat$MediaItem[i];
            case 2:
                return new MediaDescriptionCompat[i];
            case 3:
                return new MediaMetadataCompat[i];
            case 4:
                return new MediaSessionCompat$QueueItem[i];
            case 5:
                return new MediaSessionCompat$Token[i];
            case 6:
                return new PlaybackStateCompat[i];
            default:
                return new RatingCompat[i];
        }
    }

    // Selects which parcelable type this creator builds.
    public final int a;
}
