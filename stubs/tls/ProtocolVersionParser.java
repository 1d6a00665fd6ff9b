// Stand-in for OkHttp's TlsVersion.Companion.forJavaName (obfuscated copy); hands on to the real okhttp3.TlsVersion.
package tls;

import okhttp3.TlsVersion;

public final class ProtocolVersionParser {
    private ProtocolVersionParser() {
    }

    public static ProtocolVersion parse(String javaName) {
        return new ProtocolVersion(TlsVersion.forJavaName(javaName));
    }
}
