// Stand-in for the media3 GL demo's video processor (obfuscated bb.a_2, kind 1); kept only, nothing is drawn.
package bb;

import android.content.Context;

public class a_2 {
    public final Context a;
    public final int b;

    public a_2(Context context, int kind) {
        this.a = context;
        this.b = kind;
    }
}
