/*
 * Starts DravaRioService with its restart action after putting the chosen port in the apsdk.port
 * property, then polls GET /playback-info until the service accepts connections. Only after that
 * does the constructor return, so request and post can be used at once to send raw bytes and get
 * back the status code and body as one string.
 */
package com.dravario;

import android.content.Intent;
import host.AppHost;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.robolectric.RuntimeEnvironment;

/** An AirPlay sender on loopback (the apsdk stand-in's HTTP face) and the start of DravaRioService on its port. */
public final class Sender {
    public final int port;

    public Sender(AppHost host, int port) throws Exception {
        this.port = port;
        System.setProperty("apsdk.port", String.valueOf(port));
        host.startService(new Intent(DravaRioService.RESTART_RENDER_ENGINE).setClassName(RuntimeEnvironment.getApplication(), DravaRioService.class.getName()));
        // The host is stepped between attempts; only ConnectException is retried, and after 5 s it
        // is rethrown.
        for (long end = System.currentTimeMillis() + 5000; ; host.step()) {
            try {
                request("GET", "/playback-info", null);
                return;
            } catch (java.net.ConnectException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    /** Sends one request; returns "status body". */
    public String request(String method, String path, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod(method);
        // A 20 s read timeout bounds a request the service never answers.
        c.setReadTimeout(20000);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        int code = c.getResponseCode();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // Error statuses are read from the error stream, which can be null, hence the check.
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) in.transferTo(data);
        }
        // An empty body gives, for example, "200 ".
        return code + " " + data;
    }

    public String post(String path, byte[] body) throws Exception {
        // post always sends a body, an empty array when none is given, so the output stream is
        // opened for every POST.
        return request("POST", path, body == null ? new byte[0] : body);
    }
}
