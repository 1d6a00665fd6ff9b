// Stand-in for OkHttp's FormBody (obfuscated copy); wraps the real okhttp3.FormBody of encoded names and values.
package net;

import java.util.List;

public final class FormBody {
    public final okhttp3.FormBody body;

    public FormBody(List<String> encodedNames, List<String> encodedValues) {
        body = new okhttp3.FormBody(encodedNames, encodedValues);
    }
}
