// Stand-in for androidx.appcompat.app.ToolbarActionBar: b = window callback.
package androidx.appcompat.app;

import android.view.Window;

public class ToolbarActionBar {
    public final Window.Callback b;

    public ToolbarActionBar(Window.Callback callback) {
        b = callback;
    }
}
