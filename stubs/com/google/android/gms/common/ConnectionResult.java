// Stand-in for com.google.android.gms.common.ConnectionResult: e = status code (0 = success), f = resolution, g = message.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
    public final int e;
    public final PendingIntent f;
    public final String g;

    public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
        e = statusCode;
        f = resolution;
        g = message;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + e + ", message=" + g + "}";
    }
}
