package tls;

import app.security.TrustMaterial;
import app.text.RegexPattern;

public final class HostPattern {

    // Matches names with a leading or trailing dot, or whose last label is decimal digits or a 0x hex number
    public static final RegexPattern HOST_PATTERN = new RegexPattern("(\\..*)|(.*\\.)|((.*\\.)?[0-9]+)|((.*\\.)?0[xX][0-9a-fA-F]*)");

    public final String host;

    public final TrustMaterial trustManager;

    /**
     * Host and trust material are stored as given; nothing here checks host against HOST_PATTERN.
     */
    public HostPattern(String host, TrustMaterial trustManager) {
        this.host = host;
        this.trustManager = trustManager;
    }
}
