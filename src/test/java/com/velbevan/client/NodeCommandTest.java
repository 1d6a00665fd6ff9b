/*
 * Runs the node client service under the host against a real MQTT broker on loopback port 1883,
 * and in one test against a mosquitto process it starts itself. A controller client subscribes to
 * node/<id>/# and publishes commands on cmd and sdp. Every reply lands in a shared queue that
 * await() drains while stepping the host, so the app's main looper keeps running while the test
 * waits. Other tests cover the HTTP probe, reconnecting when the broker is missing or drops, and
 * that boot and launcher start the node with the same id.
 */
package com.velbevan.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish;
import com.selvaro.RenderApplication;
import com.selvaro.service.BootManager;
import host.AppHost;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The node client's jobs against the loopback mosquitto (1883) that .ci/peers starts. */
@RunWith(RobolectricTestRunner.class)
public class NodeCommandTest {
    private final AppHost host = new AppHost();
    /**
     * Filled from the MQTT client's callback thread and drained on the test thread, hence a
     * thread-safe queue; await() drops messages that do not match.
     */
    private final BlockingQueue<Mqtt3Publish> out = new LinkedBlockingQueue<>();
    private Mqtt3AsyncClient peer;
    /**
     * Set only by the reconnect test, which starts the mosquitto process; tearDown destroys it.
     */
    private Process broker;
    private String id;

    @After
    public void tearDown() throws Exception {
        // Destroying the static instance keeps a node from one test from living on into the next.
        if (NodeCommand.sInstance != null) NodeCommand.sInstance.onDestroy();
        if (peer != null) peer.disconnect();
        if (broker != null) broker.destroy();
        System.clearProperty(HiveMqttManager.BROKER_PROPERTY);
        System.clearProperty("unicast.probe.port");
    }

    /** Starts the node with the intent com.selvaro.MainActivity sends. */
    private NodeCommand startNode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The id read here is sent in the intent and also builds the topics and the controller's
        // client id.
        id = RenderApplication.getInstance().trackInfo.album;
        // The host runs onStartCommand directly and returns the instance, so tests can read its
        // fields.
        return (NodeCommand) host.startService(new Intent(app, NodeCommand.class).setAction("net.basicgo.restart.nodeengine")
                .putExtra("name", app.getPackageName()).putExtra("id", id));
    }

    /** Node started and online on the broker, a controller subscribed to its topics. */
    private NodeCommand online() throws Exception {
        NodeCommand node = startNode();
        // The client id ctl-<id> differs from the node's own node-<id>, so the broker keeps both
        // sessions.
        peer = MqttClient.builder().useMqttVersion3().identifier("ctl-" + id).serverHost("127.0.0.1").serverPort(1883).buildAsync();
        peer.connect().get(5, TimeUnit.SECONDS);
        // Subscribes before waiting for status so the controller sees the node's online message;
        // the 5 s timeouts fail fast if no broker runs.
        peer.subscribeWith().topicFilter("node/" + id + "/#").callback(out::add).send().get(5, TimeUnit.SECONDS);
        await("status", "online");
        return node;
    }

    private void send(String topic, String json) throws Exception {
        peer.publishWith().topic("node/" + id + "/" + topic).payload(json.getBytes(StandardCharsets.UTF_8)).send().get(5, TimeUnit.SECONDS);
    }

    /**
     * Steps the host, at least 50 ms per turn, and checks every queued message for the exact topic
     * and a substring of its body, returning the first match. For example, await("status",
     * "online") matches a payload on node/<id>/status that contains online. Gives up after 10 s of
     * real time.
     */
    private String await(String topic, String part) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            host.step();
            for (Mqtt3Publish p; (p = out.poll()) != null; ) {
                String body = new String(p.getPayloadAsBytes(), StandardCharsets.UTF_8);
                if (p.getTopic().toString().equals("node/" + id + "/" + topic) && body.contains(part)) return body;
            }
        }
        throw new AssertionError("no " + part + " on " + topic);
    }

    /**
     * Checks the condition before each step, so a condition already true costs no step. Fails with
     * "timed out" after 10 s of real time.
     */
    private void until(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            host.step();
        }
    }

    @Test
    public void startStreamOpensStreamScreenAndAnswersOffer() throws Exception {
        online();
        send("cmd", "{\"type\":\"start_stream\"}");
        until(() -> host.top() instanceof MainActivity);
        // The renderer the manager draws into must be the video view of the current screen.
        assertEquals(host.top().findViewById(net.basicgo.unicast.R.id.remote_video_view),
                WebRTCManager.getInstance(host.top()).remoteRenderer);
        // Takes the top activity through pause, stop, restart and resume; the renderer must still
        // be that screen's view afterwards.
        host.activities.get(host.activities.size() - 1).pause().stop().restart().resume(); // the user leaves and comes back
        assertEquals(host.top().findViewById(net.basicgo.unicast.R.id.remote_video_view),
                WebRTCManager.getInstance(host.top()).remoteRenderer);
        // Sends an offer that both sends and receives; the answer the node publishes on out/sdp
        // must only receive.
        send("sdp", "{\"type\":\"offer\",\"sdp\":\"v=0\\r\\na=sendrecv\\r\\n\"}");
        assertTrue(await("out/sdp", "answer").contains("a=recvonly"));
    }

    @Test
    public void stopStreamClosesScreenAndPublishesStop() throws Exception {
        online();
        send("cmd", "{\"type\":\"start_stream\"}");
        until(() -> host.top() instanceof MainActivity);
        send("cmd", "{\"type\":\"stop_stream\"}");
        await("status", "stream_stopped");
        // top() becomes null once the host removes the finished activity during a step.
        until(() -> host.top() == null);
    }

    @Test
    public void updateMessageRaisesUpdateBroadcast() throws Exception {
        online();
        send("cmd", "{\"type\":\"update\",\"version\":\"2.1\",\"url\":\"http://127.0.0.1/u.apk\"}");
        // Polls the broadcasts the app has sent until one has the update action with the same
        // version and url.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> DeviceUpdateBrocastFactory.PARAM_DEV_UPDATE.equals(i.getAction())
                        && "2.1".equals(i.getStringExtra("version")) && "http://127.0.0.1/u.apk".equals(i.getStringExtra("url"))));
    }

    @Test
    public void probeAnswersNodeId() throws Exception {
        // Set before startNode so the probe the node opens listens on this free port.
        int port = freePort();
        System.setProperty("unicast.probe.port", String.valueOf(port));
        startNode();
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            host.step();
            // A refused connection means the probe is not up yet; the loop steps the host and
            // retries until 5 s pass.
            try (Socket s = new Socket("127.0.0.1", port)) {
                s.getOutputStream().write("GET /probe HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                String reply = new String(s.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(reply, reply.startsWith("HTTP/1.1 200") && reply.endsWith("{\"ok\":true,\"device_id\":\"" + id + "\"}"));
                return;
            } catch (java.net.ConnectException e) {
                assertTrue("probe not listening", System.currentTimeMillis() < end);
            }
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void retriesUntilBrokerComesUpAndAfterItDrops() throws Exception {
        // Points the node at a free port where nothing listens, so the first 40 steps, about 2 s,
        // leave it disconnected.
        int port = freePort();
        System.setProperty(HiveMqttManager.BROKER_PROPERTY, "127.0.0.1:" + port);
        NodeCommand node = startNode();
        for (int i = 0; i < 40; i++) host.step();
        assertFalse(node.mqtt.connected);
        // Output is discarded so the broker's log cannot fill a pipe and block the process.
        ProcessBuilder mosquitto = new ProcessBuilder("mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD);
        broker = mosquitto.start();
        awaitReconnect(node);
        // Kills the broker and waits for the process to exit, so the node sees the drop before the
        // broker starts again.
        broker.destroy();
        broker.waitFor(5, TimeUnit.SECONDS);
        until(() -> !node.mqtt.connected);
        broker = mosquitto.start();
        awaitReconnect(node);
    }

    /** Runs the 10 s retry timer until the node is back on the broker. */
    private void awaitReconnect(NodeCommand node) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (node.mqtt == null || !node.mqtt.connected) {
            assertTrue("no reconnect", System.currentTimeMillis() < end);
            // Moves the main looper's clock 10 s to fire the retry timer at once, then steps so
            // the connect can complete; node.mqtt may still be null at first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            for (int i = 0; i < 10; i++) host.step();
        }
    }

    @Test
    public void bootAndLauncherGiveTheSameNodeId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With consent and the automatic preference set, launching the main screen starts the node
        // service.
        app.getSharedPreferences("app_prefs", 0).edit().putBoolean("has_agreed", true).commit();
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefs_automatic", true).commit();
        host.launch();
        String launcher = nodeIdStarted(app);
        // Boot starts the node again; its id must equal the one saved under dmr_dev_uuid and the
        // one the launcher used.
        new BootManager().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(app.getSharedPreferences("dlna_dmr", 0).getString("dmr_dev_uuid", null), launcher);
        assertEquals(launcher, nodeIdStarted(app));
    }

    /**
     * Drains every service start recorded so far and keeps the id of the last one aimed at
     * NodeCommand; draining leaves none for the next call.
     */
    private static String nodeIdStarted(Application app) {
        String id = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (NodeCommand.class.getName().equals(i.getComponent().getClassName())) id = i.getStringExtra("id");
        }
        assertNotNull(id);
        return id;
    }
}
