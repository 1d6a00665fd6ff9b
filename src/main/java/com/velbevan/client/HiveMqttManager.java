/*
 * Wraps one HiveMQ MQTT 3 async client per node id. The constructor resolves the broker address,
 * connect() opens a clean session, and the connect result either reports a failure or brings the
 * node online by subscribing, clearing the retained status and posting the connected event.
 * Disconnect events and connect results are posted to the main-looper handler before reaching the
 * callback, as are incoming messages. The connected flag is shared between the client's threads
 * and the owner, and gates the disconnect event.
 */
package com.velbevan.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.media.SwitchRunnable;

import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;
import com.hivemq.client.mqtt.mqtt3.exceptions.Mqtt3ConnAckException;
import com.hivemq.client.mqtt.mqtt3.message.connect.connack.Mqtt3ConnAck;
import com.hivemq.client.mqtt.mqtt3.message.connect.connack.Mqtt3ConnAckReturnCode;
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish;
import com.hivemq.client.mqtt.mqtt3.message.subscribe.suback.Mqtt3SubAck;

import java.nio.charset.StandardCharsets;

/**
 * The node's MQTT 3 link (HiveMQ async client). Topics hang under "node/<id>/": it subscribes to
 * cmd, sdp and ice, publishes on out/sdp, out/ice and status. Callbacks reach the MqttCallback on
 * the main thread.
 */
public final class HiveMqttManager {
    public interface MqttCallback {
        void onConnected();

        void onDisconnected();

        void onMessage(String topic, String payload);

        void onError(String message);
    }

    private static final String TAG = "HiveMqttManager";
    /** System property "host[:port]" of the broker; this machine by default. */
    public static final String BROKER_PROPERTY = "unicast.mqtt.broker";

    public final String nodeId;
    public final String topicBase;
    public final MqttCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Mqtt3AsyncClient client;
    /**
     * Volatile because client listener threads and callers both read and write it.
     */
    public volatile boolean connected;

    public HiveMqttManager(String nodeId, MqttCallback callback) {
        this.nodeId = nodeId;
        this.topicBase = "node/" + nodeId + "/";
        this.callback = callback;
        String broker = System.getProperty(BROKER_PROPERTY, "localhost:1883");
        int colon = broker.lastIndexOf(':');
        client = MqttClient.builder().useMqttVersion3().identifier("node-" + nodeId)
                .serverHost(colon < 0 ? broker : broker.substring(0, colon))
                .serverPort(colon < 0 ? 1883 : Integer.parseInt(broker.substring(colon + 1)))
                .addDisconnectedListener(context -> {
                    // Only the change from connected notifies, so repeated disconnect events, or
                    // the one after disconnect(), which clears the flag first, post nothing.
                    if (connected) {
                        connected = false;
                        handler.post(new DispatchRunnable(1, callback));
                    }
                })
                .buildAsync();
    }

    public void connect() {
        // With cleanSession(true) the broker keeps no earlier subscriptions, so they are made
        // again after every successful connect; keepAlive is in seconds.
        client.connectWith().cleanSession(true).keepAlive(30).send()
                .whenComplete(new HiveMqttCallbackConsumer(4, this));
    }

    public void disconnect() {
        connected = false;
        client.disconnect();
    }

    public void publish(String subTopic, String payload, boolean retain) {
        // QoS 1 delivers at least once, so a receiver may see duplicates; for node "abc",
        // sub-topic "out/sdp" becomes "node/abc/out/sdp".
        client.publishWith().topic(topicBase + subTopic).payload(payload.getBytes(StandardCharsets.UTF_8))
                .qos(MqttQos.AT_LEAST_ONCE).retain(retain).send();
    }

    private void subscribe(String subTopic, int kind) {
        String topic = topicBase + subTopic;
        client.subscribeWith().topicFilter(topic).qos(MqttQos.AT_LEAST_ONCE)
                .callback(publish -> {
                    String payload = new String(publish.getPayloadAsBytes(), StandardCharsets.UTF_8);
                    // The callback gets the short sub-topic, not the full topic, and NodeCommand
                    // switches on that.
                    handler.post(() -> callback.onMessage(subTopic, payload));
                })
                .send().whenComplete(new HiveMqttCallbackConsumer(kind, topic));
    }

    public static void handleConnectResult(HiveMqttManager manager, Mqtt3ConnAck connAck, Throwable error) {
        // A refusal can arrive as this exception or as a completed CONNACK with an error code;
        // both post the same refusal handling, and any other error posts the generic failure.
        if (error instanceof Mqtt3ConnAckException) {
            manager.handler.post(new SwitchRunnable(20, manager, ((Mqtt3ConnAckException) error).getMqttMessage()));
        } else if (error != null) {
            manager.handler.post(new SwitchRunnable(19, manager, error));
        } else if (connAck.getReturnCode().isError()) {
            manager.handler.post(new SwitchRunnable(20, manager, connAck));
        } else {
            // Set before subscribing so the owner's publishes and the disconnect listener treat
            // the link as up from here on.
            manager.connected = true;
            manager.subscribe("cmd", 0);
            manager.subscribe("sdp", 1);
            manager.subscribe("ice", 2);
            String status = manager.topicBase + "status";
            // A retained publish with an empty payload removes whatever retained message the
            // broker holds on the status topic.
            manager.client.publishWith().topic(status).retain(true).send()
                    .whenComplete(new HiveMqttCallbackConsumer(3, status));
            manager.handler.post(new DispatchRunnable(0, manager));
        }
    }

    public static void fireConnected(HiveMqttManager manager) {
        manager.callback.onConnected();
    }

    public static void fireDisconnected(MqttCallback callback) {
        callback.onDisconnected();
    }

    public static void fireError(HiveMqttManager manager, Exception error) {
        manager.callback.onError(String.valueOf(error));
    }

    public static void fireConnectError(HiveMqttManager manager, Throwable error) {
        Log.w(TAG, "connect failed", error);
        manager.callback.onError("connect failed: " + error);
    }

    public static void fireConnectionRefused(HiveMqttManager manager, Mqtt3ConnAck connAck) {
        Mqtt3ConnAckReturnCode code = connAck.getReturnCode();
        // Auth codes give "auth failed: NOT_AUTHORIZED" or the other code name; any other refusal
        // gives "connection refused: " plus the code.
        if (code == Mqtt3ConnAckReturnCode.NOT_AUTHORIZED || code == Mqtt3ConnAckReturnCode.BAD_USER_NAME_OR_PASSWORD) {
            fireAuthFailure(manager.callback, code.name());
        } else {
            manager.callback.onError("connection refused: " + code);
        }
    }

    public static void fireAuthFailure(MqttCallback callback, String reason) {
        callback.onError("auth failed: " + reason);
    }

    /**
     * The acks are ignored; only whether an error came back is logged.
     */
    public static void logTopicSubscribe(String topic, Mqtt3SubAck subAck, Throwable error) {
        log("command", topic, error);
    }

    public static void logSdpSubscribe(String topic, Mqtt3SubAck subAck, Throwable error) {
        log("sdp", topic, error);
    }

    public static void logIceSubscribe(String topic, Mqtt3SubAck subAck, Throwable error) {
        log("ice", topic, error);
    }

    public static void logRetainedClear(String topic, Mqtt3Publish publish, Throwable error) {
        log("retained clear", topic, error);
    }

    private static void log(String what, String topic, Throwable error) {
        if (error == null) Log.d(TAG, what + " ok: " + topic);
        else Log.w(TAG, what + " failed: " + topic, error);
    }
}
