package app.render;

import android.content.Context;

/** Frame processor options of a GL video view (no rotation; mode as given by the screen). */
public final class ControllerOptions {
    public final Context context;
    public final int mode;

    public ControllerOptions(Context context, int mode) {
        this.context = context.getApplicationContext();
        this.mode = mode;
    }
}
