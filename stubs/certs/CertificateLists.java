// Stand-in for OkHttp's Handshake certificate-array to list helper (obfuscated copy); null gives an empty list.
package certs;

import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CertificateLists {
    private CertificateLists() {
    }

    public static List<Certificate> toList(Certificate[] certificates) {
        return certificates != null ? Collections.unmodifiableList(Arrays.asList(certificates.clone())) : Collections.emptyList();
    }
}
