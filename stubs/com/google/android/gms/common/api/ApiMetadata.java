// Stand-in for com.google.android.gms.common.api.ApiMetadata: an empty, parcelable call metadata.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApiMetadata implements Parcelable {
    public static final ApiMetadata EMPTY = new ApiMetadata();
    public static final Parcelable.Creator<ApiMetadata> CREATOR = new Parcelable.Creator<ApiMetadata>() {
        @Override
        public ApiMetadata createFromParcel(Parcel parcel) {
            parcel.readInt();
            return EMPTY;
        }

        @Override
        public ApiMetadata[] newArray(int size) {
            return new ApiMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(0);
    }
}
