// Stand-in for androidx.core.view.ActionProvider (obfuscated v0.c_2): the context and the action view it makes.
package v0;

import android.content.Context;
import android.view.View;

public abstract class c_2 {
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public abstract View onCreateActionView();
}
