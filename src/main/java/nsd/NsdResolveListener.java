/*
 * Handles the result of resolving a discovered service for an NsdHelper. A resolved host name, the
 * advertised port as the stream port and the next port as the control port are stored on the
 * activity and in default shared preferences. Playback is then restarted depending on a
 * preference. The activity's control client is pointed at the stored host and control port. A new
 * connection thread starts unless the client is already connected to that same address. Failed
 * resolves are only logged.
 */
package nsd;

import android.content.SharedPreferences;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.g_2;

import app.media.NsdHelper;

import app.metadata.MediaComponentFactory;

import com.selvaro.MainActivity;
import com.selvaro.RenderApplication;

import control.ControlClient;
import control.ControlConnection;

import java.net.Socket;

public final class NsdResolveListener implements NsdManager.ResolveListener {

    /**
     * The helper holding the discovery state and the activity to update.
     */
    public final NsdHelper holder;

    /**
     * Create a new {@link NsdResolveListener}.
     *
     * @param holder The {@link NsdHelper} this listener works for.
     */
    public NsdResolveListener(NsdHelper holder) {
        this.holder = holder;
    }

    // NsdManager.ResolveListener implementation
    @Override
    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        // The discovery listener keeps this service's key in its found set, so the same service is
        // not resolved again until it is lost.
        Log.d("NsdHelper", "Resolve failed");
    }

    @Override
    public void onServiceResolved(NsdServiceInfo serviceInfo) {
        Log.i("NsdHelper", "onServiceResolved, canonical host name: " + serviceInfo.getHost().getCanonicalHostName());
        MainActivity owner = (MainActivity) holder.registerTask;
        MainActivity.logger.log("resolved: " + serviceInfo);
        String canonicalHostName = serviceInfo.getHost().getCanonicalHostName();
        int resolvedPort = serviceInfo.getPort();
        // The control port is the one after the advertised stream port
        int resolvedControlPort = serviceInfo.getPort() + 1;
        // An empty host name keeps the previous host and ports on the activity and in preferences,
        // but the restart and connect steps below still run.
        if (!TextUtils.isEmpty(canonicalHostName)) {
            owner.snapserverHost = canonicalHostName;
            owner.snapserverStreamPort = resolvedPort;
            owner.snapserverControlPort = resolvedControlPort;
            MediaComponentFactory factory = MediaComponentFactory.getInstance(owner);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(factory.context).edit();
            editor.putString("host", canonicalHostName);
            editor.apply();
            SharedPreferences.Editor streamPortEditor = PreferenceManager.getDefaultSharedPreferences(factory.context).edit();
            streamPortEditor.putInt("streamPort", resolvedPort);
            streamPortEditor.apply();
            SharedPreferences.Editor controlPortEditor = PreferenceManager.getDefaultSharedPreferences(factory.context).edit();
            controlPortEditor.putInt("controlPort", resolvedControlPort);
            controlPortEditor.apply();
        }
        // When the preference is absent it counts as true, so the client is started by default.
        boolean b = androidx.preference.PreferenceManager.getDefaultSharedPreferences(RenderApplication.getInstance()).getBoolean("prefs_multiroomaudioclient", true);
        // The client connection and player are stopped on every resolve, even when the flag below
        // stays false and nothing is restarted.
        owner.stopSnapclientConnection();
        owner.stopPlayer();
        if (b) {
            owner.startSnapclient();
        }
        // The control client is created once and reused by later resolves.
        if (owner.controlClient == null) {
            owner.controlClient = new ControlClient(owner);
        }
        // If no host was ever stored, the control client is left unconnected.
        if (!owner.snapserverHost.isEmpty()) {
            ControlClient client = owner.controlClient;
            String serverName = owner.snapserverHost;
            int controlPort = owner.snapserverControlPort;
            // Checking and replacing the connection under the client's lock makes these reads and
            // writes one step for any other code that locks the same client.
            synchronized (client) {
                ControlConnection currentSession = client.connection;
                if (currentSession != null) {
                    Socket socket = (Socket) currentSession.socket;
                    // A live session to the same host and port is kept and the method returns. A
                    // live session elsewhere is disconnected first. A missing or unconnected
                    // session is simply replaced.
                    if (socket == null ? false : socket.isConnected()) {
                        if (!client.host.equals(serverName) || client.port != controlPort) {
                            client.disconnect();
                        } else {
                            return;
                        }
                    }
                }
                client.host = serverName;
                client.port = controlPort;
                // The new session is installed on the client before its thread starts, so
                // client.connection already refers to it.
                ControlConnection newSession = new ControlConnection(client);
                client.connection = newSession;
                g_2 task = new g_2(newSession, serverName, controlPort, 6, false);
                Thread thread = new Thread(task);
                // The thread reference is stored on the session before the thread is started.
                newSession.thread = thread;
                thread.start();
            }
        }
    }
}
