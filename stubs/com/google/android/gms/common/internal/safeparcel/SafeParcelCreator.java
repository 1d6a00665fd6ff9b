// Stand-in for the SDK's per-type SafeParcelable creators: they are merged into the app's copy app.cast.parcel.ParcelCreator
// (looked up by name, as stubs compile alone); kind < 0 = a type with no creator here (reads nothing).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelCreator implements Parcelable.Creator {
    public final int kind;
    private Parcelable.Creator target;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    private Parcelable.Creator target() {
        if (target == null) {
            try {
                target = (Parcelable.Creator) Class.forName("app.cast.parcel.ParcelCreator").getConstructor(int.class).newInstance(kind);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return target;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return kind < 0 ? null : target().createFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return kind < 0 ? new Object[size] : target().newArray(size);
    }
}
