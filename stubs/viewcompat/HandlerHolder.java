// Stand-in for an R8-merged class (renamed copy viewcompat.HandlerHolder): androidx.core ViewCompat
// (setOnApplyWindowInsetsListener, the static view map) and a Handler wrapper (field handler).
package viewcompat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.WeakHashMap;

public final class HandlerHolder {
    public static final WeakHashMap viewMap = new WeakHashMap();
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }

    public HandlerHolder(Looper looper) {
        this(new Handler(looper));
    }

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMs) {
        return handler.postDelayed(r, delayMs);
    }

    public boolean sendMessage(Message m) {
        return handler.sendMessage(m);
    }

    public Looper getLooper() {
        return handler.getLooper();
    }

    /**
     * In each overload, a null listener just clears the platform listener; ViewCompat instead puts
     * back any compat insets-animation callback that it had installed on the view.
     */
    public static void setOnApplyWindowInsetsListener(View view, app.view.Dismissable l) {
        view.setOnApplyWindowInsetsListener(l == null ? null
                : (v, in) -> l.onApplyWindowInsets(v, new app.view.WindowInsetsInfo(in)).toWindowInsets());
    }

    public static void setOnApplyWindowInsetsListener(View view, ResultProvider l) {
        view.setOnApplyWindowInsetsListener(l == null ? null
                : (v, in) -> l.onApplyWindowInsets(v, new WindowInsetsWrapper(in)).toWindowInsets());
    }

    public static void setOnApplyWindowInsetsListener(View view, InsetsListener l) {
        view.setOnApplyWindowInsetsListener(l == null ? null
                : (v, in) -> l.onApplyWindowInsets(v, new InsetsCompat(in)).toWindowInsets());
    }
}
