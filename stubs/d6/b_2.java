// Stand-in for datatransport CctTransportBackend.HttpResponse: code, redirect URL, next request delay.
package d6;

import java.net.URL;

public final class b_2 {
    public final int a;
    public final URL b;
    public final long c;

    public b_2(int code, URL redirect, long nextRequestMillis) {
        a = code;
        b = redirect;
        c = nextRequestMillis;
    }
}
