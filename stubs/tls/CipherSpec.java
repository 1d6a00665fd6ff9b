// Stand-in for OkHttp's CipherSuite (obfuscated copy; REGISTRY = its Companion); wraps the real okhttp3.CipherSuite.
package tls;

import okhttp3.CipherSuite;

public final class CipherSpec {
    public static final CipherSpec REGISTRY = new CipherSpec(null);
    public final CipherSuite suite;

    public CipherSpec(CipherSuite suite) {
        this.suite = suite;
    }

    /** forJavaName */
    public CipherSpec lookup(String javaName) {
        return new CipherSpec(CipherSuite.forJavaName(javaName));
    }
}
