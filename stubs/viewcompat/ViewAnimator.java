// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat (renamed copy viewcompat.ViewAnimator) on the platform
// ViewPropertyAnimator.
package viewcompat;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimator {
    /**
     * Holds the view strongly, unlike androidx, which keeps only a weak reference.
     */
    final View view;

    public ViewAnimator(View view) {
        this.view = view;
    }

    public ViewAnimator alpha(float value) {
        view.animate().alpha(value);
        return this;
    }

    public ViewAnimator setListener(Animator.AnimatorListener listener) {
        view.animate().setListener(listener);
        return this;
    }

    public void cancel() {
        view.animate().cancel();
    }
}
