// Stand-in for OkHttp's Handshake (obfuscated copy): TLS version, cipher suite, local certificates, peer-certificates supplier.
package tls;

import java.util.List;

public final class TlsSessionInfo {
    public final ProtocolVersion tlsVersion;
    public final CipherSpec cipherSuite;
    public final List localCertificates;
    public final Object peerCertificates;

    public TlsSessionInfo(ProtocolVersion tlsVersion, CipherSpec cipherSuite, List localCertificates, Object peerCertificates) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
        this.localCertificates = localCertificates;
        this.peerCertificates = peerCertificates;
    }
}
