// Stand-in for com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable: base of the SDK's parcelable
// data types (they are only read here, through their creators).
package com.google.android.gms.common.internal.safeparcel;

public abstract class AbstractSafeParcelable {
}
