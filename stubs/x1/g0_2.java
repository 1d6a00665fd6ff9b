// Stand-in for androidx.media3.common.PlaybackException (obfuscated x1.g0_2): b = errorCode, a = getErrorCodeName.
package x1;

public class g0_2 extends Exception {
    public final int b;

    public g0_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.b = errorCode;
    }

    /**
     * Names eight codes; media3 names every code and calls codes from 1000000 up custom.
     */
    public static String a(int errorCode) {
        switch (errorCode) {
            case 1000: return "ERROR_CODE_UNSPECIFIED";
            case 1003: return "ERROR_CODE_TIMEOUT";
            case 2000: return "ERROR_CODE_IO_UNSPECIFIED";
            case 2001: return "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
            case 2004: return "ERROR_CODE_IO_BAD_HTTP_STATUS";
            case 2005: return "ERROR_CODE_IO_FILE_NOT_FOUND";
            case 3001: return "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
            case 3003: return "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
            default: return "invalid error code";
        }
    }
}
