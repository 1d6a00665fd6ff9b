// Stand-in for the native UPnP/DLNA renderer engine behind MediaRendererService (outside code, not in the repository):
// a loopback HTTP server with the device description and the AVTransport / RenderingControl SOAP actions SetAVTransportURI,
// Play, Pause, Stop, Seek, GetTransportInfo, GetPositionInfo, GetVolume, SetVolume, handed to a Renderer. No SSDP.
package upnp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DmrEngine implements Runnable {
    public interface Renderer {
        void setUri(String url, String metadata);

        void play();

        void pause();

        void stop();

        void seek(String target);

        String getTransportState();

        String getDuration();

        String getPosition();

        int getVolume();

        void setVolume(int volume);
    }

    private static final String AVT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RC = "urn:schemas-upnp-org:service:RenderingControl:1";

    public final Renderer renderer;
    public final String udn, name;
    public final int port;
    private ServerSocket server;
    private volatile String uri = "", metadata = "";

    public DmrEngine(Renderer renderer, String udn, String name, int port) {
        this.renderer = renderer;
        this.udn = udn;
        this.name = name;
        this.port = port;
    }

    public synchronized void start() throws IOException {
        if (server != null) return;
        // The server binds only to the loopback address, so only clients on this device can reach
        // it; a UPnP renderer must listen on an interface that control points on the network can
        // reach.
        server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "dmr-engine");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        server = null;
    }

    @Override
    public void run() {
        ServerSocket socket = server;
        while (socket != null && !socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(5000);
                handle(client);
            } catch (Exception ignored) {
            }
        }
    }

    private void handle(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String[] request = String.valueOf(in.readLine()).split(" ");
        String action = "";
        int length = 0;
        for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
            String lower = line.toLowerCase(Locale.US);
            if (lower.startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
            if (lower.startsWith("soapaction:")) action = line.substring(line.indexOf('#') + 1).replace("\"", "").trim();
        }
        char[] body = new char[length];
        for (int read = 0, n; read < length && (n = in.read(body, read, length - read)) > 0; ) read += n;
        String path = request.length > 1 ? request[1] : "/";
        // Only the description document is served, and the SCPD and event URLs that service()
        // advertises get 404 here, as do event subscriptions; under the UPnP Device Architecture a
        // device serves its service descriptions and accepts subscriptions.
        if ("GET".equals(request[0]) && path.startsWith("/description.xml")) {
            reply(client.getOutputStream(), 200, description());
        } else if ("POST".equals(request[0])) {
            String out = control(action, new String(body));
            reply(client.getOutputStream(), out == null ? 500 : 200, out == null ? fault() : envelope(action, out));
        } else {
            reply(client.getOutputStream(), 404, "");
        }
    }

    private String control(String action, String body) {
        switch (action) {
            case "SetAVTransportURI":
                uri = arg(body, "CurrentURI");
                metadata = arg(body, "CurrentURIMetaData");
                renderer.setUri(uri, metadata);
                return "";
            case "Play":
                renderer.play();
                return "";
            case "Pause":
                renderer.pause();
                return "";
            case "Stop":
                renderer.stop();
                return "";
            case "Seek":
                renderer.seek(arg(body, "Target"));
                return "";
            case "GetTransportInfo":
                return "<CurrentTransportState>" + renderer.getTransportState() + "</CurrentTransportState>"
                        + "<CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
            case "GetPositionInfo":
                String position = renderer.getPosition();
                return "<Track>1</Track><TrackDuration>" + renderer.getDuration() + "</TrackDuration><TrackMetaData>"
                        + escape(metadata) + "</TrackMetaData><TrackURI>" + escape(uri) + "</TrackURI><RelTime>" + position
                        + "</RelTime><AbsTime>" + position + "</AbsTime><RelCount>2147483647</RelCount><AbsCount>2147483647</AbsCount>";
            case "GetVolume":
                return "<CurrentVolume>" + renderer.getVolume() + "</CurrentVolume>";
            case "SetVolume":
                renderer.setVolume(Integer.parseInt(arg(body, "DesiredVolume").trim()));
                return "";
            default:
                return null;
        }
    }

    private static String arg(String body, String tag) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + tag + "(?:\\s[^>]*)?>(.*?)</(?:\\w+:)?" + tag + ">", Pattern.DOTALL).matcher(body);
        if (!m.find()) return "";
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String envelope(String action, String out) {
        String type = action.endsWith("Volume") ? RC : AVT;
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + "Response xmlns:u=\""
                + type + "\">" + out + "</u:" + action + "Response></s:Body></s:Envelope>";
    }

    private static String fault() {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">"
                + "<errorCode>401</errorCode><errorDescription>Invalid Action</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>";
    }

    /**
     * The service list names only AVTransport and RenderingControl, but the MediaRenderer:1 device
     * template also requires a ConnectionManager service, so calls such as GetProtocolInfo get the
     * fault reply here.
     */
    private String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>" + escape(name)
                + "</friendlyName><manufacturer>UniCast</manufacturer><modelName>UniCast DMR</modelName><UDN>" + udn + "</UDN><serviceList>"
                + service(AVT, "AVTransport") + service(RC, "RenderingControl") + "</serviceList></device></root>";
    }

    private static String service(String type, String id) {
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + id + "</serviceId><SCPDURL>/" + id
                + ".xml</SCPDURL><controlURL>/" + id + "/control</controlURL><eventSubURL>/" + id + "/event</eventSubURL></service>";
    }

    private static void reply(OutputStream out, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : code == 404 ? " Not Found" : " Internal Server Error")
                + "\r\nContent-Type: text/xml; charset=\"utf-8\"\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }
}
