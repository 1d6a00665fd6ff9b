// Stand-in for media3 RtspHeaders.convertToStandardHeaderName (copy named app.rtsp.HeaderNames).
package app.rtsp;

public final class HeaderNames {
    private static final String[] NAMES = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control",
            "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
            "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require", "Public", "Range",
            "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported", "Timestamp", "Transport", "User-Agent",
            "Via", "WWW-Authenticate"};

    private HeaderNames() {}

    public static String canonical(String name) {
        for (String n : NAMES) {
            if (n.equalsIgnoreCase(name)) return n;
        }
        return name;
    }
}
