// Stand-in for an AppCompat ViewPropertyAnimatorListener (obfuscated androidx.appcompat.app.x_2); kind 2 ends the
// action-mode bar fade-out: the faded view is hidden.
package androidx.appcompat.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class x_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public x_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2 && animation instanceof ObjectAnimator && ((ObjectAnimator) animation).getTarget() instanceof View)
            ((View) ((ObjectAnimator) animation).getTarget()).setVisibility(View.GONE);
    }
}
