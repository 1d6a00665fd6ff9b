// Stand-in for an obfuscated androidx.mediarouter dialog (androidx.mediarouter.app.e_2): a platform Dialog.
package androidx.mediarouter.app;

import android.app.Dialog;
import android.content.Context;

public class e_2 extends Dialog {
    public e_2(Context context) {
        super(context);
    }
}
