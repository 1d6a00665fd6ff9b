package host;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.app.Application;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.view.View;
import android.view.ViewGroup;
import com.selvaro.MainActivity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

/** The test's side of the Snapcast peer (.ci/peers): a stream client on 1704, JSON-RPC on 1705, and the system's NSD part. */
public final class SnapPeer {
    public static final String TYPE = "_snapcast._tcp.";

    /** Connects as a Snapcast client: the stream protocol's Hello message (type 5) on 1704. */
    public static Socket hello(String id, String hostName) throws Exception {
        byte[] json = new JSONObject().put("Arch", "x86_64").put("ClientName", "Snapclient").put("HostName", hostName)
                .put("ID", id).put("Instance", 1).put("MAC", "00:00:00:00:00:00").put("OS", "Linux")
                .put("SnapStreamProtocolVersion", 2).put("Version", "0.26.0").toString().getBytes(UTF_8);
        ByteBuffer msg = ByteBuffer.allocate(30 + json.length).order(ByteOrder.LITTLE_ENDIAN);
        msg.putShort((short) 5).putShort((short) 0).putShort((short) 0).putInt(0).putInt(0).putInt(0).putInt(0)
                .putInt(4 + json.length).putInt(json.length).put(json);
        Socket socket = new Socket("127.0.0.1", 1704);
        socket.getOutputStream().write(msg.array());
        long end = System.currentTimeMillis() + 5000;
        while (!connected(id)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("snapserver did not take client " + id);
            Thread.sleep(50);
        }
        return socket;
    }

    static boolean connected(String id) throws Exception {
        try {
            return rpc("Client.GetStatus", new JSONObject().put("id", id)).getJSONObject("client").getBoolean("connected");
        } catch (AssertionError unknownClient) {
            return false;
        }
    }

    /** One JSON-RPC request to snapserver's control port; returns its result. */
    public static JSONObject rpc(String method, JSONObject params) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", 1705)) {
            socket.setSoTimeout(5000);
            JSONObject request = new JSONObject().put("id", 1).put("jsonrpc", "2.0").put("method", method);
            if (params != null) request.put("params", params);
            socket.getOutputStream().write((request + "\r\n").getBytes(UTF_8));
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject answer = new JSONObject(line);
                if (answer.has("result")) return answer.getJSONObject("result");
                if (answer.has("error")) throw new AssertionError(line);
            }
            throw new AssertionError("no answer to " + method);
        }
    }

    public static int volume(String clientId) throws Exception {
        return rpc("Client.GetStatus", new JSONObject().put("id", clientId)).getJSONObject("client")
                .getJSONObject("config").getJSONObject("volume").getInt("percent");
    }

    public static void setVolume(String clientId, int percent) throws Exception {
        rpc("Client.SetVolume", new JSONObject().put("id", clientId)
                .put("volume", new JSONObject().put("muted", false).put("percent", percent)));
    }

    public static NsdServiceInfo service(String name) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(TYPE);
        return info;
    }

    public static ShadowNsdManager nsd() {
        Application app = RuntimeEnvironment.getApplication();
        return Shadow.extract(app.getSystemService(NsdManager.class));
    }

    /** The system's part of NSD: reports a found service to the app's discovery listener. */
    public static NsdServiceInfo found(String name) {
        NsdServiceInfo info = service(name);
        for (NsdManager.DiscoveryListener listener : nsd().getDiscoveryListeners(TYPE)) listener.onServiceFound(info);
        return info;
    }

    /** The system's part of NSD: reports a service as lost to the app's discovery listener. */
    public static void lost(String name) {
        for (NsdManager.DiscoveryListener listener : nsd().getDiscoveryListeners(TYPE)) listener.onServiceLost(service(name));
    }

    /** Finds the service, then hands the app's resolve listener its address on this machine. */
    public static void resolve(String name, int port) throws Exception {
        NsdServiceInfo info = found(name);
        NsdServiceInfo resolved = service(name);
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(port);
        for (NsdManager.ResolveListener listener : nsd().getResolveListeners(info)) listener.onServiceResolved(resolved);
    }

    /** The settings screen's row of a preference (the rows carry their Preference as tag). */
    public static View settingsRow(View view, String key) {
        if (view.getTag() instanceof androidx.preference.Preference && key.equals(((androidx.preference.Preference) view.getTag()).getKey())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = settingsRow(((ViewGroup) view).getChildAt(i), key);
                if (row != null) return row;
            }
        }
        return null;
    }

    private static MainActivity last;

    public static MainActivity launch(AppHost host) throws Exception {
        // The last test's control link would keep refilling the shared volume rows with its own model.
        if (last != null) last.stopSnapclientConnection();
        // One process per test here: the app's singletons must not keep the last test's context.
        app.media.NsdHelper.instance = null;
        app.metadata.MediaComponentFactory.instance = null;
        java.lang.reflect.Field proxy = airplay.MediaRenderProxy.class.getDeclaredField("instance");
        proxy.setAccessible(true);
        proxy.set(null, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit().putBoolean("has_agreed", true).commit();
        System.setProperty("apsdk.port", "0");
        System.setProperty(com.brirovio.dlnadmr.service.MediaRendererService.PORT_PROPERTY, "0");
        MainActivity activity = (MainActivity) host.launch();
        last = activity;
        for (int i = 0; i < 3; i++) host.step();
        return activity;
    }
}
