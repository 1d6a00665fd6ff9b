/*
 * SSLException subtype that carries a reason message and an underlying cause.
 */
package tls;

import javax.net.ssl.SSLException;

public final class TlsException extends SSLException {

    public TlsException(String reason, Throwable cause) {
        super(reason, cause);
    }
}
