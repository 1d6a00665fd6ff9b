// Stand-in for GoogleApiManager's per-API connection as ConnectionHelper names it (see app.service.ClientConnection).
package app.service;

import com.google.android.gms.common.ConnectionResult;

public class ConnectionEntry extends ClientConnection {
    public void onFailure(ConnectionResult result) {
        onConnectionFailed(result, null);
    }
}
