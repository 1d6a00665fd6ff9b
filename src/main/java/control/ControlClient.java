/*
 * Turns one Snapcast control session into a model of groups and clients. Each connect asks for the
 * full status. Each reply or notification either rebuilds the model from a server object, patches
 * one client's volume in place or asks for the status again. A rebuild swaps in a new
 * ActivityHelper of Album groups holding Track clients. The connection field is changed under this
 * object's monitor.
 */
package control;

import android.util.Log;

import com.selvaro.MainActivity;

import java.util.ArrayList;

import media.Album;
import media.Track;

import org.json.JSONArray;
import org.json.JSONObject;

import state.ActivityHelper;

/**
 * Snapcast JSON-RPC control client: asks Server.GetStatus on connect, keeps the groups/clients
 * model up to date from the server's notifications, sends Client.SetVolume. The owner hears of
 * connect/disconnect (ConnectionListener) and of every new model (ApplyResult).
 */
public class ControlClient {
    private static final String TAG = "ControlClient";
    public final MainActivity owner;
    public ControlConnection connection;
    public String host = "";
    public int port;
    public ActivityHelper status = new ActivityHelper();
    /**
     * Incremented per request, so JSON-RPC ids start at 1 and do not repeat within this client.
     */
    private int requestId;

    public ControlClient(MainActivity owner) {
        this.owner = owner;
    }

    public synchronized void disconnect() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    public void onConnected(ControlConnection session) {
        Log.i(TAG, "connected to " + host + ":" + port);
        request(session, "Server.GetStatus", null);
        owner.onConnected(this);
    }

    public void onDisconnected(ControlConnection session) {
        synchronized (this) {
            // Only the session still held is cleared, so a late disconnect of an older session
            // leaves a newer connection in place; the owner is told either way.
            if (connection == session) connection = null;
        }
        owner.onDisconnected(this);
    }

    private void request(ControlConnection session, String method, JSONObject params) {
        try {
            JSONObject json = new JSONObject().put("id", ++requestId).put("jsonrpc", "2.0").put("method", method);
            if (params != null) json.put("params", params);
            session.send(json.toString());
        } catch (Exception e) {
            Log.w(TAG, "request " + method + " failed: " + e);
        }
    }

    /** A response or a notification line from the server. */
    public void onMessage(ControlConnection session, String line) {
        try {
            JSONObject json = new JSONObject(line);
            JSONObject result = json.optJSONObject("result");
            // optString yields an empty method for responses, so they skip the notification
            // branches and startsWith never runs on null.
            String method = json.optString("method");
            JSONObject params = json.optJSONObject("params");
            // A response carrying a server object, as Server.GetStatus returns, replaces the whole
            // model; other responses change nothing.
            if (result != null && result.has("server")) {
                apply(result.getJSONObject("server"));
            } else if ("Server.OnUpdate".equals(method) && params != null) {
                apply(params.getJSONObject("server"));
            } else if ("Client.OnVolumeChanged".equals(method) && params != null) {
                // An id missing from the current model is ignored rather than triggering a
                // refresh.
                Track track = status.findTrack(params.getString("id"));
                if (track == null) return;
                JSONObject volume = params.getJSONObject("volume");
                track.settings.audio.volumeLevel = volume.optInt("percent");
                track.settings.audio.muted = volume.optBoolean("muted");
                owner.onUpdate(status);
            } else if (method.startsWith("Client.") || method.startsWith("Group.")) {
                request(session, "Server.GetStatus", null);
            }
        } catch (Exception e) {
            Log.w(TAG, "bad message: " + line, e);
        }
    }

    private void apply(JSONObject server) throws Exception {
        // Built aside and assigned at the end, so a missing required key (groups, clients, config,
        // volume or an id) throws before status changes and the old model stays.
        ActivityHelper next = new ActivityHelper();
        JSONArray groups = server.getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            Album album = new Album(group.getString("id"), group.optString("name"));
            JSONArray clients = group.getJSONArray("clients");
            for (int j = 0; j < clients.length(); j++) {
                JSONObject client = clients.getJSONObject(j);
                JSONObject config = client.getJSONObject("config");
                Track track = new Track();
                track.id = client.getString("id");
                track.selected = client.optBoolean("connected");
                track.name = config.optString("name");
                JSONObject hostInfo = client.optJSONObject("host");
                // Falls back to the client id when host or its name is absent.
                track.hostName = hostInfo == null ? track.id : hostInfo.optString("name", track.id);
                JSONObject volume = config.getJSONObject("volume");
                track.settings.audio.volumeLevel = volume.optInt("percent");
                track.settings.audio.muted = volume.optBoolean("muted");
                album.tracks.add(track);
            }
            next.items.add(album);
        }
        status = next;
        owner.onUpdate(next);
    }

    /** Client.SetVolume for one Snapcast client, 0..100. */
    public void setVolume(Track track, int percent) {
        ControlConnection session = connection;
        if (session == null || track == null) return;
        try {
            // The local level changes before sending and the current mute state is resent
            // unchanged; with no connection nothing changes.
            track.settings.audio.volumeLevel = percent;
            JSONObject volume = new JSONObject().put("muted", track.settings.audio.muted).put("percent", percent);
            request(session, "Client.SetVolume", new JSONObject().put("id", track.id).put("volume", volume));
        } catch (Exception e) {
            Log.w(TAG, "set volume failed: " + e);
        }
    }
}
