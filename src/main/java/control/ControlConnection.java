/*
 * Runs one control session over a TCP socket. connect blocks its calling thread: it reports
 * onConnected, then hands each non-empty received line to the client until the stream ends, an
 * error occurs or close is called. send may be called from other threads while that loop runs.
 * close may be called from any thread and unblocks the read. Every connect call ends by closing
 * the socket and reporting onDisconnected, whatever the cause.
 */
package control;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** One TCP session of the Snapcast JSON-RPC control port: newline-delimited JSON both ways. */
public class ControlConnection {
    public final ControlClient client;
    /**
     * Set before connecting, so close() from another thread can abort a pending connect or read.
     */
    public Object socket;
    public Thread thread;
    /**
     * Volatile so the reading thread sees a close() made on another thread.
     */
    private volatile boolean closed;

    public ControlConnection(ControlClient client) {
        this.client = client;
    }

    /** Connects and reads until the peer or close() ends the session (runs on its own thread). */
    public void connect(String host, int port) {
        Socket s = new Socket();
        socket = s;
        try {
            // Gives up after 5000 ms if the peer does not answer.
            s.connect(new InetSocketAddress(host, port), 5000);
            client.onConnected(this);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while (!closed && (line = in.readLine()) != null) {
                if (!line.isEmpty()) client.onMessage(this, line);
            }
        } catch (Exception e) {
            // Closing the socket makes the read throw, so errors after close() are expected and
            // not logged.
            if (!closed) Log.w("ControlConnection", "control " + host + ":" + port + " failed: " + e);
        } finally {
            // Runs before onDisconnected, so the client is told only after the socket is shut.
            close();
            client.onDisconnected(this);
        }
    }

    /**
     * Synchronized so messages from different threads never interleave; a failure is only logged.
     */
    public synchronized void send(String json) {
        try {
            OutputStream out = ((Socket) socket).getOutputStream();
            out.write((json + "\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (Exception e) {
            Log.w("ControlConnection", "send failed: " + e);
        }
    }

    public void close() {
        closed = true;
        try {
            if (socket != null) ((Socket) socket).close();
        } catch (Exception ignored) {
        }
    }
}
