// Stand-in for GoogleApiManager's per-API connection (zabq, copy named app.service.ClientConnection): keeps the last failure.
package app.service;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public class ClientConnection {
    public ConnectionResult lastFailure;

    public void onConnectionFailed(ConnectionResult result, Exception exception) {
        lastFailure = result;
        Log.w("GoogleApiManager", "connection failed: " + result, exception);
    }
}
