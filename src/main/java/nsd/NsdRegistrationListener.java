/*
 * Logs each outcome of registering or unregistering a network service under the NsdHelper tag. It
 * keeps no state and takes no recovery action. Failure messages carry the service name and the
 * error code NsdManager passes in.
 */
package nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {

    // NsdManager.RegistrationListener implementation
    @Override
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        // serviceInfo must be non-null, since its name is read while the message is built.
        Log.e("NsdHelper", "Service registration failed: "
                + serviceInfo.getServiceName()
                + ", error: " + errorCode);
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        Log.i("NsdHelper", "Service registered: " + serviceInfo.getServiceName());
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
        Log.i("NsdHelper", "Service unregistered: " + serviceInfo.getServiceName());
    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        Log.e("NsdHelper", "Service unregistration failed: "
                + serviceInfo.getServiceName()
                + ", error: " + errorCode);
    }
}
