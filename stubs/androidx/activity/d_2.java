// Stand-in for an R8-merged lambda class (androidx.activity.d_2): kind 5 supplies a fixed value (OkHttp Handshake's
// peer-certificate list).
package androidx.activity;

import kotlin.jvm.functions.Function0;

public class d_2 implements Function0<Object> {
    public final int kind;
    public final Object value;

    public d_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        return value;
    }
}
