// Stand-in for an R8-merged AndroidX click-listener class (obfuscated androidx.appcompat.app.c_2); the kinds the
// app creates carry no action.
package androidx.appcompat.app;

import android.view.View;

public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
    }
}
