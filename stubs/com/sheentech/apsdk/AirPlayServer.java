// Stand-in for com.sheentech.apsdk.AirPlayServer (vendor AirPlay SDK; protocol, crypto, mDNS and codecs are native there).
// No native code: one plain HTTP/1.1 loop on 127.0.0.1 (port from system property apsdk.port, default 7000) turns a sender's
// requests (/play, /scrub, /rate, /stop, /playback-info, /audio/*, /mirror/*) into the app's handler calls.
package com.sheentech.apsdk;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AirPlayServer {
    private static final String TAG = "AirPlayServer";
    private AirPlayConfig config = AirPlayConfig.defaultInstance();
    private volatile IAirPlayHandler handler;
    private ServerSocket serverSocket;
    private final AtomicLong nextSessionId = new AtomicLong(1);
    private final Set<AirPlaySession> sessions = ConcurrentHashMap.newKeySet();
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private volatile AirPlaySession castSession;
    private volatile AirPlaySession mirrorSession;

    public AirPlayServer(Context context) {
    }

    public void setConfig(AirPlayConfig config) {
        this.config = config;
    }

    public void setHandler(IAirPlayHandler handler) {
        this.handler = handler;
    }

    public synchronized void start() {
        if (serverSocket != null) return;
        int port = Integer.getInteger("apsdk.port", 7000);
        try {
            // Binds only to the loopback address, so senders on other devices cannot reach it,
            // unlike an AirPlay receiver, which serves the local network.
            ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            serverSocket = socket;
            Thread thread = new Thread(() -> accept(socket), "apsdk-accept");
            thread.setDaemon(true);
            thread.start();
            Log.i(TAG, "'" + config.name + "' listening on 127.0.0.1:" + socket.getLocalPort());
        } catch (IOException e) {
            Log.e(TAG, "cannot listen on port " + port, e);
        }
    }

    public void stop() {
        ServerSocket socket;
        synchronized (this) {
            socket = serverSocket;
            serverSocket = null;
        }
        if (socket == null) return;
        close(socket);
        for (Socket client : clients) close(client);
        for (AirPlaySession session : sessions) endSession(session);
    }

    public int getServicePort() {
        ServerSocket socket = serverSocket;
        return socket != null ? socket.getLocalPort() : Integer.getInteger("apsdk.port", 7000);
    }

    void endSession(AirPlaySession session) {
        if (!sessions.remove(session)) return;
        if (castSession == session) castSession = null;
        if (mirrorSession == session) mirrorSession = null;
        IAirPlayHandler h = handler;
        if (h != null) h.on_session_end(session.getSessionId());
    }

    private AirPlaySession openSession(int type) {
        AirPlaySession session = new AirPlaySession(this, nextSessionId.getAndIncrement(), type);
        sessions.add(session);
        if (type == 1) castSession = session; else mirrorSession = session;
        IAirPlayHandler h = handler;
        if (h != null) h.on_session_begin(session);
        return session;
    }

    private synchronized AirPlaySession mirrorOrOpen() {
        AirPlaySession session = mirrorSession;
        return session != null ? session : openSession(0);
    }

    private void accept(ServerSocket socket) {
        try {
            while (true) {
                Socket client = socket.accept();
                clients.add(client);
                Thread thread = new Thread(() -> serve(client), "apsdk-conn");
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException e) {
            Log.i(TAG, "server closed");
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String line;
            while ((line = readLine(in)) != null) {
                if (line.isEmpty()) continue;
                String[] request = line.split(" ");
                if (request.length < 2) return;
                Map<String, String> headers = new HashMap<>();
                String h;
                while ((h = readLine(in)) != null && !h.isEmpty()) {
                    int i = h.indexOf(':');
                    if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
                }
                byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
                new DataInputStream(in).readFully(body);
                String path = request[1];
                Map<String, String> query = new HashMap<>();
                int q = path.indexOf('?');
                if (q >= 0) {
                    for (String pair : path.substring(q + 1).split("&")) {
                        int i = pair.indexOf('=');
                        if (i > 0) query.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    }
                    path = path.substring(0, q);
                }
                String status = "200 OK";
                String reply;
                try {
                    reply = handle(request[0] + " " + path, query, headers, body);
                    if (reply == null) status = "404 Not Found";
                } catch (IllegalArgumentException e) {
                    status = "400 Bad Request";
                    reply = null;
                } catch (RuntimeException e) {
                    Log.e(TAG, line, e);
                    status = "500 Internal Server Error";
                    reply = null;
                }
                byte[] data = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
                String type = reply != null && reply.startsWith("<?xml") ? "text/x-apple-plist+xml" : "text/plain";
                out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + data.length
                        + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(data);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) return;
            }
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "connection closed: " + e);
        } finally {
            clients.remove(client);
        }
    }

    /** Returns the reply body, or null when there is no session for the request (404). */
    private String handle(String request, Map<String, String> query, Map<String, String> headers, byte[] body) {
        AirPlaySession cast = castSession;
        IAirPlayCastingHandler ch = cast == null ? null : cast.castHandler;
        AirPlaySession mirror = request.startsWith("POST /audio/") || request.equals("POST /mirror/start")
                ? mirrorOrOpen() : mirrorSession;
        IAirPlayMirroringHandler mh = mirror == null ? null : mirror.mirrorHandler;
        switch (request) {
            case "POST /play": {
                Map<String, String> params = new HashMap<>();
                for (String l : new String(body, StandardCharsets.UTF_8).split("\r?\n")) {
                    int i = l.indexOf(':');
                    if (i > 0) params.put(l.substring(0, i).trim(), l.substring(i + 1).trim());
                }
                String url = arg(params, "Content-Location");
                String seconds = params.get("Start-Position-Seconds");
                float start = seconds != null ? Float.parseFloat(seconds) * 1000f
                        : Float.parseFloat(params.getOrDefault("Start-Position", "0"));
                if (cast != null) endSession(cast);
                AirPlaySession session = openSession(1);
                IAirPlayCastingHandler h = session.castHandler;
                if (h != null) h.on_video_play(session.getSessionId(), url, start);
                return "";
            }
            case "POST /scrub":
                if (ch == null) return null;
                ch.on_video_scrub(cast.getSessionId(), Float.parseFloat(arg(query, "position")));
                return "";
            case "POST /rate":
                if (ch == null) return null;
                ch.on_video_rate(cast.getSessionId(), Float.parseFloat(arg(query, "value")));
                return "";
            case "POST /stop":
                if (cast == null) return null;
                if (ch != null) ch.on_video_stop(cast.getSessionId());
                endSession(cast);
                return "";
            case "GET /playback-info":
                return plist(ch == null ? null : ch.get_playback_info(cast.getSessionId()));
        }
        if (mh == null) return null;
        switch (request) {
            case "POST /audio/metadata":
                mh.on_audio_set_meta_data(body);
                return "";
            case "POST /audio/cover":
                mh.on_audio_set_cover(headers.getOrDefault("content-type", "image/jpeg"), body);
                return "";
            case "POST /audio/progress": {
                long start = Long.parseLong(arg(query, "start"));
                long cur = Long.parseLong(arg(query, "cur"));
                long end = Long.parseLong(arg(query, "end"));
                mh.on_audio_set_progress(end > start ? (float) (cur - start) / (end - start) : 0f, start, cur, end);
                return "";
            }
            case "POST /audio/volume": {
                // AirPlay volume in dB: -144 mute, -30..0; the handler gets a 0..100 ratio and the raw value.
                float db = Float.parseFloat(arg(query, "value"));
                mh.on_audio_set_volume(db <= -30f ? 0f : Math.min(100f, (db + 30f) * 100f / 30f), db);
                return "";
            }
            case "POST /audio/stop":
                mh.on_audio_stream_stopped();
                endSession(mirror);
                return "";
            case "POST /mirror/start":
                mh.on_video_stream_started();
                return "";
            case "POST /mirror/codec":
                mh.on_video_stream_codec(body);
                return "";
            case "POST /mirror/frame":
                mh.on_video_stream_data(body, Long.parseLong(query.getOrDefault("pts", "0")));
                return "";
            case "POST /mirror/stop":
                mh.on_video_stream_stopped();
                endSession(mirror);
                return "";
            default:
                return null;
        }
    }

    private static String arg(Map<String, String> map, String key) {
        String value = map.get(key);
        if (value == null) throw new IllegalArgumentException("missing " + key);
        return value;
    }

    private static String plist(PlaybackInfo info) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\">\n<dict>\n");
        if (info != null) {
            b.append("<key>duration</key><real>").append(info.duration).append("</real>\n")
                    .append("<key>position</key><real>").append(info.position).append("</real>\n")
                    .append("<key>rate</key><real>").append(info.rate).append("</real>\n")
                    .append("<key>readyToPlay</key><").append(info.readyToPlay).append("/>\n")
                    .append("<key>stallCount</key><integer>").append(info.stallCount).append("</integer>\n");
        }
        return b.append("</dict>\n</plist>\n").toString();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') line.write(c);
        if (c == -1 && line.size() == 0) return null;
        return line.toString("ISO-8859-1").replace("\r", "");
    }

    private static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
