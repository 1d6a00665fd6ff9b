// Stand-in for an OkHttp 5 IOException that ends route retries (obfuscated copy fd.b_2).
package fd;

import java.io.IOException;

public class b_2 extends IOException {
    public b_2(String message) {
        super(message);
    }
}
