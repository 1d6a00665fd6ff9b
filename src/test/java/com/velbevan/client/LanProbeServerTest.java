/*
 * Starts a LanProbeServer on a free loopback port and sends it raw HTTP request lines, checking
 * the status line and body of each reply. Only the /probe path, with any query ignored, answers
 * with the device id; another path gets 404, and an empty request line gets 400.
 */
package com.velbevan.client;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanProbeServerTest {
    /**
     * Retries refused connections every 50 ms for up to 5 s while the server comes up. It returns
     * the status line and the body joined by a space, dropping the headers. Reading to end of
     * stream needs the server to close the socket after each reply.
     */
    private static String ask(int port, String request) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                s.getOutputStream().write(request.getBytes(StandardCharsets.UTF_8));
                String reply = new String(s.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                return reply.substring(0, reply.indexOf("\r\n")) + " " + reply.substring(reply.indexOf("\r\n\r\n") + 4);
            } catch (java.net.ConnectException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(50);
            }
        }
    }

    @Test
    public void answersProbeOnlyAndRejectsEmptyRequest() throws Exception {
        int port;
        // Binds port 0 to learn a free port, then closes the socket so the server can bind that
        // port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The non-ASCII id checks that the body is written as UTF-8 and comes back unchanged in
        // the JSON.
        LanProbeServer server = new LanProbeServer("dev-é", port);
        server.start();
        try {
            assertEquals("HTTP/1.1 200 OK {\"ok\":true,\"device_id\":\"dev-é\"}", ask(port, "GET /probe?x=1 HTTP/1.1\r\n\r\n"));
            assertEquals("HTTP/1.1 404 Not Found {\"ok\":false}", ask(port, "GET /other HTTP/1.1\r\n\r\n"));
            assertEquals("HTTP/1.1 400 Bad Request {\"ok\":false}", ask(port, "\r\n"));
        } finally {
            server.stop();
        }
    }
}
