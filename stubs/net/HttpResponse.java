// Stand-in for OkHttp's Response as its callers read it (code, successful, body); built from the real okhttp3.Response.
package net;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpResponse {
    public final int code;
    public final boolean successful;
    public final ResponseBody body;

    public HttpResponse(Response response) {
        code = response.code();
        successful = response.isSuccessful();
        body = response.body();
    }
}
