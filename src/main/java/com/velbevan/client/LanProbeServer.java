/*
 * Runs a minimal HTTP responder on a TCP port so that other devices on the local network can reach
 * this one and read its device id. start() spawns a daemon thread running runLoop, which accepts
 * one connection at a time, answers it through handleClient and writeHttpResponse, then closes it
 * before accepting the next. stop() clears the volatile running flag and closes the listening
 * socket, which makes a blocked accept() throw and ends the loop.
 */
package com.velbevan.client;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class LanProbeServer {

    private static final String TAG = "LanProbeServer";

    private final int port;
    private final String deviceId;
    private ServerSocket serverSocket;
    private volatile boolean running;
    private Thread serverThread;

    public LanProbeServer(String deviceId, int port) {
        this.deviceId = deviceId;
        this.port = port;
    }

    /**
     * Runs the accept loop on whichever thread calls it, not on the thread that start() creates.
     */
    public static void runServer(LanProbeServer server) {
        server.runLoop();
    }

    public int getPort() {
        return port;
    }

    /**
     * Synchronized with stop() and with the loop's finally block; while running is true, a second
     * start() does nothing.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        serverThread = new Thread(this::runLoop, "lan-probe-server");
        serverThread.setDaemon(true);
        serverThread.start();
    }

    /**
     * Clearing running before closing the socket means the IOException this causes in accept() is
     * not logged as a warning, and the while condition then ends the loop.
     */
    public synchronized void stop() {
        running = false;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
            serverSocket = null;
        }
    }

    private void runLoop() {
        try {
            // Binding happens on the server thread, so a port already in use is only reported in
            // the log, never to the caller of start().
            ServerSocket listener = new ServerSocket(port);
            serverSocket = listener;
            listener.setReuseAddress(true);
            Log.d(TAG, "LAN probe server started on port " + port);
            // Clients are handled inline on this thread, so a slow client delays the next one for
            // up to the 1200 ms read timeout.
            while (running && !listener.isClosed()) {
                Socket socket = null;
                try {
                    socket = listener.accept();
                    handleClient(socket);
                } catch (IOException e) {
                    if (running) {
                        Log.w(TAG, "Accept failed: " + e.getMessage());
                    }
                } finally {
                    // Each accepted socket is closed here, whether handleClient returned normally
                    // or threw.
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to start LAN probe server: " + e.getMessage());
        } finally {
            // Every exit of the current server thread, including a failed bind, resets running and
            // closes the socket, so start() can be called again.
            synchronized (this) {
                // A thread that finishes after stop() and a later start() no longer matches
                // serverThread, so it cannot shut down the newer server.
                if (serverThread == Thread.currentThread()) {
                    stop();
                }
            }
            Log.d(TAG, "LAN probe server stopped");
        }
    }

    private void handleClient(Socket socket) {
        try {
            // Limits how long readLine waits; on expiry a SocketTimeoutException, which is an
            // IOException, is logged below and runLoop closes the socket.
            socket.setSoTimeout(1200);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));

            // Only the request line is read and headers are ignored, so "GET /probe?x=1" and "GET
            // /probes" both pass the prefix check.
            String requestLine = reader.readLine();
            if (requestLine == null || requestLine.isEmpty()) {
                writeHttpResponse(writer, 400, "{\"ok\":false}");
                return;
            }

            if (requestLine.startsWith("GET /probe")) {
                // For device id "dev-1" the body is {"ok":true,"device_id":"dev-1"}.
                String responseBody = "{\"ok\":true,\"device_id\":\"" + deviceId + "\"}";
                writeHttpResponse(writer, 200, responseBody);
                return;
            }

            writeHttpResponse(writer, 404, "{\"ok\":false}");
        } catch (IOException e) {
            Log.w(TAG, "Handle probe request failed: " + e.getMessage());
        }
    }

    private void writeHttpResponse(BufferedWriter writer, int code, String body) throws IOException {
        // Any code other than 200 and 404 gets "Bad Request", which covers the only other code
        // passed, 400.
        String statusText = code == 200 ? "OK" : (code == 404 ? "Not Found" : "Bad Request");
        byte[] bodyBytes = body.getBytes(StandardCharsets.UTF_8);
        writer.write("HTTP/1.1 " + code + " " + statusText + "\r\n");
        writer.write("Content-Type: application/json; charset=utf-8\r\n");
        writer.write("Access-Control-Allow-Origin: *\r\n");
        writer.write("Connection: close\r\n");
        // The length counts UTF-8 bytes, not chars; for example "é" is one char but two bytes, and
        // the writer also encodes in UTF-8, so the two agree.
        writer.write("Content-Length: " + bodyBytes.length + "\r\n");
        writer.write("\r\n");
        writer.write(body);
        writer.flush();
    }
}
