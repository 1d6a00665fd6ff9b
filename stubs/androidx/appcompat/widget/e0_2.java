// Stand-in for androidx.appcompat.widget.e0_2, an R8-merged class: OkHttp's StatusLine (kind 7), Guava's
// ImmutableMap.Builder (kind 4, on the real Guava builder), and a holder whose fields e, f, j other code reads.
package androidx.appcompat.widget;

import com.google.common.collect.ImmutableMap;
import http.HttpProtocol;

public final class e0_2 {
    public int e;
    public Object f;
    public Object j;
    public String message;
    public int code;
    public HttpProtocol protocol;
    private ImmutableMap.Builder<Object, Object> map;

    /** StatusLine(protocol, code, message). */
    public e0_2(String message, int code, int kind, HttpProtocol protocol) {
        this.message = message;
        this.code = code;
        this.protocol = protocol;
    }

    /** ImmutableMap.Builder with the expected size. */
    public e0_2(int expectedSize, int kind) {
        map = ImmutableMap.builderWithExpectedSize(expectedSize);
    }

    /** put */
    public e0_2 s(Object key, Object value) {
        map.put(key, value);
        return this;
    }

    /** buildOrThrow (true) or buildKeepingLast (false) */
    public ImmutableMap<Object, Object> b(boolean throwOnDuplicate) {
        return throwOnDuplicate ? map.buildOrThrow() : map.buildKeepingLast();
    }
}
