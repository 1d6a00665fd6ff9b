// Stand-in for GoogleApiClient.OnConnectionFailedListener (play-services-base).
package api;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
