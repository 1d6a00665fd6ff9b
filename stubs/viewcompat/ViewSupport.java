// Stand-in for androidx.core.view.ViewCompat's animator map and animate(View) (renamed copy viewcompat.ViewSupport).
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap animatorMap = HandlerHolder.viewMap;

    public static ViewAnimator animate(View view) {
        Object a = animatorMap.get(view);
        if (!(a instanceof ViewAnimator)) animatorMap.put(view, a = new ViewAnimator(view));
        return (ViewAnimator) a;
    }
}
