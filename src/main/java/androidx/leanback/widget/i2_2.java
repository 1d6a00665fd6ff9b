package androidx.leanback.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.media.ActionReceiver;

import java.util.List;

/**
 * Merged holder: the home-key watcher of MainActivity (e = context, f = filter, m = receiver, j = activity),
 * a SEI reader's settings (e = mime type, f = caption formats, j = track outputs), and the plain value
 * holders built by MediaComponentFactory and the emoji loader.
 */
public final class i2_2 {
    public final int kind;
    public Object e;
    public Object f;
    public Object j;
    public Object m;
    public Object n;

    public i2_2(Context context) {
        this.kind = 0;
        this.e = context;
        this.f = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        this.m = new ActionReceiver(3, this);
    }

    public i2_2(String mimeType, List<?> captionFormats) {
        this.kind = 1;
        this.e = mimeType;
        this.f = captionFormats;
    }

    public i2_2(Object first, Object second) {
        this.kind = 2;
        this.e = first;
        this.f = second;
    }

    public i2_2(Object a, Object b, Object c, Object d, int kind) {
        this.kind = kind;
        this.e = a;
        this.f = b;
        this.j = c;
        this.m = d;
    }
}
