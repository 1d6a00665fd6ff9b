/*
 * Parcel creator that builds one of two types depending on kind. Kind 0 reads the parcel field by
 * field into a zza carrying a single string, while any other kind wraps the whole parcel in a
 * BinderWrapper.
 */
package cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.common.internal.BinderWrapper;

public final class CastCreator implements Parcelable.Creator {
    public final int kind;

    public CastCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                int h = com.bumptech.glide.j_2.W(parcel);
                String str = null;
                // Loops until the end position returned by W. The char cast keeps the header's low
                // 16 bits as the field id, and only id 2 is read as the string while every other
                // header goes to T. If field 2 is absent, the string stays null.
                while (parcel.dataPosition() < h) {
                    int n = parcel.readInt();
                    switch ((char) n) {
                        case 2:
                            str = com.bumptech.glide.j_2.k(parcel, n);
                            break;
                        default:
                            com.bumptech.glide.j_2.T(parcel, n);
                            break;
                    }
                }
                com.bumptech.glide.j_2.p(parcel, h);
                return new zza(str);
            default:
                return new BinderWrapper(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0:
                return new zza[i];
            default:
                return new BinderWrapper[i];
        }
    }
}
