// Stand-in for the trust-manager type OkHttp's TLS host entry holds (obfuscated copy app.security.TrustMaterial); no member is called.
package app.security;

public class TrustMaterial {
}
