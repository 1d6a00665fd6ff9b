/*
 * Reacts to network service discovery callbacks for an NsdHelper and tracks found services in its
 * shared set, keyed by name and type. Each new service whose name starts with the helper's host
 * prefix is resolved with the helper's resolve listener. When a matching service is lost, the
 * activity's server host and ports are cleared and saved, and its player and client connection are
 * stopped. Start, stop and failure callbacks only log.
 */
package nsd;

import android.content.SharedPreferences;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import app.audio.Logger2;

import app.media.NsdHelper;

import app.metadata.MediaComponentFactory;

import com.selvaro.MainActivity;

import java.util.HashSet;

public final class NsdDiscoveryListener implements NsdManager.DiscoveryListener {

    /**
     * The helper holding the discovery state and the activity to update.
     */
    public final NsdHelper holder;

    /**
     * Creates a new {@link NsdDiscoveryListener}.
     *
     * @param holder The {@link NsdHelper} this listener works for.
     */
    public NsdDiscoveryListener(NsdHelper holder) {
        // Must be non-null, because the found and lost callbacks read the helper's set, host
        // prefix, manager and activity.
        this.holder = holder;
    }

    // NsdManager.DiscoveryListener implementation
    @Override
    public void onDiscoveryStarted(String serviceType) {
        Log.i("NsdHelper", "Discovery started, service tyoe: " + serviceType);
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
        Log.i("NsdHelper", "Discovery stopped, service type: " + serviceType);
    }

    @Override
    public void onServiceFound(NsdServiceInfo serviceInfo) {
        // The key joins the name and type with a bar, so "Room|_http._tcp." and "Room|_ipp._tcp."
        // are tracked separately.
        final String serviceIdentifier = serviceInfo.getServiceName() + "|" + serviceInfo.getServiceType();
        // A key already in the set is ignored, so each service is resolved at most once until it
        // is lost or its resolve call throws.
        if (((HashSet) holder.foundServices).contains(serviceIdentifier)) {
            Log.d("NsdHelper", "Service found already discovered: " + serviceInfo.getServiceName());
        } else {
            ((HashSet) holder.foundServices).add(serviceIdentifier);
            Log.d("NsdHelper", "Service found: " + serviceInfo);
            // Non-matching services stay in the set but are never resolved; for example, a prefix
            // "abc" matches the name "abc-2" but not "x-abc".
            if (serviceInfo.getServiceName().startsWith((String) holder.host)) {
                try {
                    ((NsdManager) holder.nsdManager).resolveService(serviceInfo, (NsdResolveListener) holder.provider);
                } catch (IllegalArgumentException e) {
                    // Removing the key lets a later report of the same service retry the resolve.
                    // NsdManager rejects a listener that is still busy with an earlier resolve.
                    e.printStackTrace();
                    ((HashSet) holder.foundServices).remove(serviceIdentifier);
                }
            }
        }
    }

    @Override
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        Log.d("NsdHelper", "Service lost: " + serviceInfo.getServiceName());

        // The key is built exactly as in onServiceFound so that the removal matches.
        final String serviceIdentifier = serviceInfo.getServiceName() + "|" + serviceInfo.getServiceType();
        ((HashSet) holder.foundServices).remove(serviceIdentifier);

        MainActivity owner = (MainActivity) holder.registerTask;
        Logger2 logger = MainActivity.logger;
        logger.log("onServiceLost: " + serviceInfo);
        // The old host is read before any reset, and it is used only for logging.
        String lostHost = owner.snapserverHost;
        logger.log("lostHost: " + lostHost);
        // Losing a service outside the prefix only removes its key; the stored host and ports stay
        // as they are.
        if (serviceInfo.getServiceName().startsWith((String) holder.host)) {
            owner.snapserverHost = "";
            owner.snapserverStreamPort = 0;
            owner.snapserverControlPort = 0;
            MediaComponentFactory factory = MediaComponentFactory.getInstance(owner);
            // These reads pick up the values just cleared, so the editors below store "" and 0.
            String host = owner.snapserverHost;
            int streamPort = owner.snapserverStreamPort;
            int controlPort = owner.snapserverControlPort;
            // Host, stream port and control port each go through their own editor, and apply
            // writes them asynchronously.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(factory.context).edit();
            editor.putString("host", host);
            editor.apply();
            SharedPreferences.Editor streamPortEditor = PreferenceManager.getDefaultSharedPreferences(factory.context).edit();
            streamPortEditor.putInt("streamPort", streamPort);
            streamPortEditor.apply();
            SharedPreferences.Editor controlPortEditor = PreferenceManager.getDefaultSharedPreferences(factory.context).edit();
            controlPortEditor.putInt("controlPort", controlPort);
            controlPortEditor.apply();
            // Playback and the client connection are stopped only after the cleared values are
            // queued for saving.
            owner.stopPlayer();
            owner.stopSnapclientConnection();
        }
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        Log.e("NsdHelper", "Discovery failed, error code: " + errorCode);
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        Log.e("NsdHelper", "Stopping discovery failed, error code: " + errorCode);
    }
}
