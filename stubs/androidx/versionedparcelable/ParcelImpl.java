// Stand-in for androidx.versionedparcelable.ParcelImpl: keeps the parcel it is read from.
package androidx.versionedparcelable;

import android.os.Parcel;

public class ParcelImpl {
    public final Parcel parcel;

    public ParcelImpl(Parcel parcel) {
        this.parcel = parcel;
    }
}
