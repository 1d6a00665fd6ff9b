// Stand-in for OkHttp's TlsVersion (obfuscated copy); wraps the real okhttp3.TlsVersion.
package tls;

import okhttp3.TlsVersion;

public final class ProtocolVersion {
    public final TlsVersion version;

    public ProtocolVersion(TlsVersion version) {
        this.version = version;
    }
}
