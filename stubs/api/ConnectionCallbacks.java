// Stand-in for GoogleApiClient.ConnectionCallbacks (play-services-base).
package api;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
