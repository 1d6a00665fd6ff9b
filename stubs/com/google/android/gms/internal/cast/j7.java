// Stand-in for com.google.android.gms.internal.cast.j7, an R8-merged class: OkHttp's Request.Builder (on the
// real okhttp3 builder; field b holds the net.HttpUrl) and a component holder (fields b, e, f, j, m).
package com.google.android.gms.internal.cast;

import net.FormBody;
import okhttp3.Request;

public final class j7 extends Request.Builder {
    public Object b;
    public Object e;
    public Object f;
    public Object j;
    public Object m;

    public j7() {
    }

    public j7(int kind) {
    }

    /** addHeader */
    public j7 b(String name, String value) {
        addHeader(name, value);
        return this;
    }

    /** method */
    public j7 e(String method, FormBody body) {
        method(method, body == null ? null : body.body);
        return this;
    }
}
