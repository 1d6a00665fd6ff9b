package tasks;

import android.util.Log;

import app.audio.SocketHolder;

import java.net.InetSocketAddress;
import java.net.Socket;

import player.AudioStreamClient;

/** Kind 16: opens the multiroom PCM feed, a TCP connection to the snapserver's TCP stream source. */
public final class IndexedTask implements Runnable {
    /** System property "host[:port]" of the snapserver TCP source; the local server by default. */
    public static final String SOURCE_PROPERTY = "unicast.snapcast.source";

    public final int kind;
    public final Object target;

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 16) return;
        AudioStreamClient client = (AudioStreamClient) target;
        String source = System.getProperty(SOURCE_PROPERTY, "localhost:4953");
        int colon = source.lastIndexOf(':');
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(colon < 0 ? source : source.substring(0, colon),
                    colon < 0 ? 4953 : Integer.parseInt(source.substring(colon + 1))), 3000);
            SocketHolder holder = client.connection;
            holder.socket = socket;
            holder.outputStream = socket.getOutputStream();
            client.running = true;
        } catch (Exception e) {
            Log.e("AudioStreamClient", "TCP source " + source + " not reachable: " + e);
        }
    }
}
