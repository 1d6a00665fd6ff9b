// Stand-in for com.google.android.gms.common.internal.TelemetryData.
package com.google.android.gms.common.internal;

import android.os.Parcel;

public class TelemetryData {
    public int a;

    /**
     * Writes a bare int, not the SDK's SafeParcel form.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(a);
    }
}
