/*
 * Runs as a sticky foreground service owning three pieces of state: the MQTT link, the probe
 * server and the WebRTC signalling hookup. Starts and retries are queued on the main-thread
 * handler, and release empties that handler first so nothing queued runs afterwards. Broker
 * messages arrive by sub-topic and are dispatched to WebRTC or to commands. Outbound status and
 * signalling go through one JSON helper that sends nothing while the link is down.
 */
package com.velbevan.client;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.dlna.DlnaUtils;
import app.media.CompatApi;

import net.basicgo.unicast.R;

import org.json.JSONObject;

/**
 * Node engine: keeps the MQTT link of this device (topics under node/<id>/), answers stream
 * commands (start_stream opens the WebRTC screen, stop_stream closes it, update announces a new
 * version), relays WebRTC signalling and runs the LAN probe server. Retries the broker every 10 s.
 */
public class NodeCommand extends Service implements HiveMqttManager.MqttCallback, WebRTCManager.Signaling {
    private static final String TAG = "NodeCommand";
    public static final int PROBE_PORT = 38520;
    /**
     * Cleared in onDestroy only while it still points at this service, so a newer instance is not
     * wiped.
     */
    public static volatile NodeCommand sInstance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public String name;
    public String id;
    public HiveMqttManager mqtt;
    public LanProbeServer probeServer;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Goes foreground first on every start, since a service started in the foreground must
        // call startForeground promptly.
        goForeground();
        String action = intent == null ? null : intent.getAction();
        // A null intent, as START_STICKY restarts may deliver, keeps the previous name and id.
        if (intent != null) {
            name = intent.getStringExtra("name");
            id = intent.getStringExtra("id");
        }
        if (TextUtils.isEmpty(id)) id = DlnaUtils.getOrCreateDeviceUuid(this);
        if ("net.basicgo.restart.nodeengine".equals(action)) new NodeCommandRunnable(this, 3).run();
        // Without the restart action an existing link is left alone, so repeated starts open no
        // second client.
        if (mqtt == null || "net.basicgo.restart.nodeengine".equals(action)) handler.post(new NodeCommandRunnable(this, 0));
        return START_STICKY;
    }

    private void goForeground() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(CompatApi.createChannel("node", getString(R.string.node_notification_title)));
            builder = new Notification.Builder(this, "node");
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_upload).setContentTitle(getString(R.string.node_notification_title));
        startForeground(0x4e4f4445, builder.build());
    }

    @Override
    public void onDestroy() {
        runReleaseTask(this);
        if (sInstance == this) sInstance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void runStartTask(NodeCommand command) {
        // This guard is why runRetryTask nulls the field before calling here.
        if (command.mqtt != null) return;
        Log.i(TAG, "start node " + command.id + " (" + command.name + ")");
        // WebRTC answers and local candidates now publish through this service's MQTT link.
        WebRTCManager.getInstance(command).signaling = command;
        if (command.probeServer == null) {
            // Port from system property unicast.probe.port, else 38520; Integer.getInteger also
            // falls back when the value does not parse.
            command.probeServer = new LanProbeServer(command.id, Integer.getInteger("unicast.probe.port", PROBE_PORT));
            command.probeServer.start();
        }
        command.mqtt = new HiveMqttManager(command.id, command);
        command.mqtt.connect();
    }

    public static void runStopTask(NodeCommand command) {
        WebRTCManager.getInstance(command).closePeerConnection();
        DeviceUpdateBrocastFactory.sendStreamBrocast(false);
    }

    public static void runRetryTask(NodeCommand command) {
        // A retry queued before release finds mqtt null and does nothing, so a released service
        // does not reconnect.
        if (command.mqtt == null) return;
        command.mqtt.disconnect();
        command.mqtt = null;
        runStartTask(command);
    }

    public static void runReleaseTask(NodeCommand command) {
        // Emptied first so queued retries and starts cannot run after release.
        command.handler.removeCallbacksAndMessages(null);
        WebRTCManager.getInstance(command).closePeerConnection();
        if (command.probeServer != null) command.probeServer.stop();
        command.probeServer = null;
        if (command.mqtt != null) command.mqtt.disconnect();
        command.mqtt = null;
    }

    /** Tells the controller that this device left the stream. */
    public void publishStopStreamMqtt() {
        publish("status", "type", "stream_stopped");
    }

    /**
     * Builds one JSON object from alternating key/value pairs, ("type","online","name","tv")
     * giving {"type":"online","name":"tv"}; org.json drops a key whose value is null, and an odd
     * count fails at pairs[i + 1] and is only logged.
     */
    private void publish(String topic, Object... pairs) {
        if (mqtt == null || !mqtt.connected) return;
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < pairs.length; i += 2) json.put((String) pairs[i], pairs[i + 1]);
            mqtt.publish(topic, json.toString(), false);
        } catch (Exception e) {
            Log.w(TAG, "publish failed", e);
        }
    }

    @Override
    public void onConnected() {
        Log.i(TAG, "broker connected");
        publish("status", "type", "online", "name", name);
    }

    @Override
    public void onDisconnected() {
        Log.w(TAG, "broker lost");
        // Each loss or error queues its own retry, so several close together queue several
        // retries.
        handler.postDelayed(new NodeCommandRunnable(this, 2), 10000);
    }

    @Override
    public void onError(String message) {
        Log.w(TAG, message);
        handler.postDelayed(new NodeCommandRunnable(this, 2), 10000);
    }

    @Override
    public void onMessage(String topic, String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            WebRTCManager webrtc = WebRTCManager.getInstance(this);
            // topic is the sub-topic from HiveMqttManager; "sdp" and "ice" feed WebRTC, and
            // anything else is read as a command by its type.
            switch (topic) {
                case "sdp" -> webrtc.onRemoteOffer(json.getString("sdp"));
                // sdpMid and sdpMLineIndex default to empty and 0 when absent; a missing candidate
                // throws, and the message is logged and dropped.
                case "ice" -> webrtc.onRemoteIce(json.optString("sdpMid"), json.optInt("sdpMLineIndex"), json.getString("candidate"));
                default -> {
                    String type = json.optString("type");
                    if ("start_stream".equals(type)) {
                        // NEW_TASK is needed to start an activity from a service context;
                        // SINGLE_TOP reuses the screen when it is already on top.
                        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        DeviceUpdateBrocastFactory.sendStreamBrocast(true);
                    } else if ("stop_stream".equals(type)) {
                        handler.post(new NodeCommandRunnable(this, 1));
                    } else if ("update".equals(type)) {
                        NodeServerReflection.onActionReflection(NodeServerReflection.NODE_SERVER_NEW_VERSION, json.optString("version"), json.optString("url"));
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "bad message on " + topic + ": " + payload, e);
        }
    }

    @Override
    public void sendSdp(String type, String sdp) {
        publish("out/sdp", "type", type, "sdp", sdp);
    }

    @Override
    public void sendIce(String sdpMid, int sdpMLineIndex, String candidate) {
        publish("out/ice", "sdpMid", sdpMid, "sdpMLineIndex", sdpMLineIndex, "candidate", candidate);
    }
}
