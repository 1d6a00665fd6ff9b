// Stand-in for androidx.media3.datasource.DefaultHttpDataSource (obfuscated c2.q_2): reads http(s) URIs through HttpURLConnection.
package c2;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class q_2 extends c_2 {
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final boolean allowCrossProtocolRedirects;
    public final Map<String, String> requestProperties;
    public HttpURLConnection connection;
    public InputStream stream;
    public Uri uri;
    public long bytesRemaining;

    public q_2(int connectTimeoutMs, int readTimeoutMs, boolean allowCrossProtocolRedirects, Map<String, String> requestProperties) {
        super(true);
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.requestProperties = requestProperties;
    }

    @Override
    public long u(l_2 spec) throws IOException {
        uri = spec.a;
        onOpening();
        try {
            connection = (HttpURLConnection) new URL(spec.a.toString()).openConnection();
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            // Redirects go to HttpURLConnection, which never crosses http and https, so
            // allowCrossProtocolRedirects has no effect; media3 follows those itself when set.
            connection.setInstanceFollowRedirects(true);
            for (Map.Entry<String, String> e : requestProperties.entrySet()) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, String> e : spec.i.entrySet()) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
            if (spec.e != 0 || spec.f != -1) {
                connection.setRequestProperty("Range", "bytes=" + spec.e + "-" + (spec.f == -1 ? "" : String.valueOf(spec.e + spec.f - 1)));
            }
            int code = connection.getResponseCode();
            // Every non-2xx code, 416 too, throws; media3 keeps headers and body and accepts 416
            // at end of document.
            if (code < 200 || code > 299) {
                String message = connection.getResponseMessage();
                close();
                throw new w_2(code, message);
            }
            stream = connection.getInputStream();
            long contentLength = connection.getContentLengthLong();
            if (code == 200 && spec.e != 0) {
                // One skip call may skip fewer bytes; media3 loops until all are skipped.
                stream.skip(spec.e);
                if (contentLength != -1) contentLength -= spec.e;
            }
            bytesRemaining = spec.f != -1 ? spec.f : contentLength;
        } catch (w_2 e) {
            throw e;
        } catch (IOException e) {
            close();
            throw new u_2("Unable to connect", e);
        }
        onOpened(spec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        if (bytesRemaining == 0) return -1;
        int toRead = bytesRemaining > 0 ? (int) Math.min(length, bytesRemaining) : length;
        int n;
        try {
            n = stream.read(buffer, offset, toRead);
        } catch (IOException e) {
            throw new u_2(e);
        }
        if (n == -1) return -1;
        if (bytesRemaining > 0) bytesRemaining -= n;
        onBytesRead(n);
        return n;
    }

    @Override
    public Uri getUri() {
        return connection == null ? null : uri;
    }

    @Override
    public Map t() {
        return connection == null ? super.t() : connection.getHeaderFields();
    }

    @Override
    public void close() throws IOException {
        try {
            if (stream != null) stream.close();
        } finally {
            stream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
                onClosed();
            }
        }
    }
}
