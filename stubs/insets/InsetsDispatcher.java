// Stand-in for WindowInsetsAnimationCompat.Impl21's dispatch (renamed copy insets.InsetsDispatcher): dispatchStart
// tells the callback set on each view of the tree, parents first.
package insets;

import android.view.View;
import android.view.ViewGroup;

import org.chromium.net.impl.l1_2;

import java.util.WeakHashMap;

public final class InsetsDispatcher {
    public interface Callback {
        void onStart(InsetsAnimation animation, l1_2 bounds);
    }

    public static final WeakHashMap<View, Callback> callbacks = new WeakHashMap<>();

    public static void dispatchStart(View view, InsetsAnimation animation, l1_2 bounds) {
        Callback c = callbacks.get(view);
        if (c != null) c.onStart(animation, bounds);
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) dispatchStart(g.getChildAt(i), animation, bounds);
        }
    }
}
