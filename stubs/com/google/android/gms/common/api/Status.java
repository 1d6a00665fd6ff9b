// Stand-in for com.google.android.gms.common.api.Status.
package com.google.android.gms.common.api;

/**
 * Not Parcelable here, unlike the SDK's Status.
 */
public class Status {
    public final int code;
    public final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getStatusCode() {
        return code;
    }
}
