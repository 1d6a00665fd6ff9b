/*
 * Handles horizontal swipe-to-dismiss drags for a SwipeDismissBehavior by overriding
 * android.support.v4.media.a_2. When l runs, it saves the child's left edge in originalLeft and a
 * pointer id in activePointerId. During a drag, e clamps the position to within one child width of
 * that edge, f keeps the top fixed, and n fades alpha with distance. On release, o sends the view
 * one width away or back to originalLeft, and r accepts a pointer only when none or the same one
 * is tracked.
 */
package swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.dispatch.DispatchRunnable;

public final class SwipeDismissCallback extends android.support.v4.media.a_2 {
    /**
     * The value -1 means no pointer is tracked. It is set in l, cleared in o and tested in r.
     */
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    /**
     * Holds the left edge from the last call to l; e, n and o all measure from it.
     */
    public int originalLeft;

    public SwipeDismissCallback(SwipeDismissBehavior swipeBehavior) {
        this.behavior = swipeBehavior;
        this.activePointerId = -1;
    }

    @Override
    public final int e(int left, View child) {
        // A layout direction of 1 is right-to-left.
        int isRtl = child.getLayoutDirection() == 1 ? 1 : 0;
        int swipeDirection = this.behavior.d;
        int minX;
        int maxX;
        // With behavior.d at 0 the view moves one width toward the end side, with 1 toward the
        // start side, and with any other value both ways. For example, originalLeft 0, width 300,
        // d 0 and LTR give the range [0, 300], so -50 becomes 0 and 400 becomes 300.
        if (swipeDirection != 0) {
            if (swipeDirection != 1) {
                minX = this.originalLeft - child.getWidth();
                maxX = child.getWidth() + this.originalLeft;
            } else if (isRtl != 0) {
                minX = this.originalLeft;
                maxX = child.getWidth() + minX;
            } else {
                minX = this.originalLeft - child.getWidth();
                maxX = this.originalLeft;
            }
        } else if (isRtl != 0) {
            minX = this.originalLeft - child.getWidth();
            maxX = this.originalLeft;
        } else {
            minX = this.originalLeft;
            maxX = child.getWidth() + minX;
        }
        return Math.min(Math.max(minX, left), maxX);
    }

    @Override
    public final int f(int top, View child) {
        // Returning the current top keeps the vertical position unchanged.
        return child.getTop();
    }

    @Override
    public final int i(View child) {
        return child.getWidth();
    }

    @Override
    public final void l(int state, View child) {
        // The int argument is stored as the active pointer id.
        this.activePointerId = state;
        this.originalLeft = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeBehavior = this.behavior;
            // behavior.c is true only while requestDisallowInterceptTouchEvent runs.
            swipeBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeBehavior.c = false;
        }
    }

    @Override
    public final void m(int state) {
    }

    @Override
    public final void n(View child, int left, int top) {
        float width = child.getWidth();
        // Alpha stays 1 up to e*width of movement, is 0 from f_3*width on, and falls linearly
        // between them. For example, with width 200, e 0.1 and f_3 0.6, a 70-pixel drag gives t
        // 0.5 and alpha 0.5.
        float fadeStartDistance = this.behavior.e * width;
        float fadeEndDistance = child.getWidth() * this.behavior.f_3;
        float distance = Math.abs(left - this.originalLeft);
        if (distance <= fadeStartDistance) {
            child.setAlpha(1.0f);
        } else if (distance >= fadeEndDistance) {
            child.setAlpha(0.0f);
        } else {
            float t = (distance - fadeStartDistance) / (fadeEndDistance - fadeStartDistance);
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - t), 1.0f));
        }
    }

    @Override
    public final void o(View child, float velocityX, float velocityY) {
        int target;
        boolean shouldSettle;
        this.activePointerId = -1;
        int childWidth = child.getWidth();
        SwipeDismissBehavior swipeBehavior = this.behavior;
        // A fling dismisses only in an allowed direction; without velocity the view must have moved half its width.
        if (velocityX != 0.0f) {
            int isRtl = child.getLayoutDirection() == 1 ? 1 : 0;
            int swipeDirection = swipeBehavior.d;
            // A fling dismisses for any direction when d is 2. When d is 0 it must go toward the
            // end side, positive in LTR and negative in RTL; when d is 1, toward the start side.
            // Any other d never dismisses on a fling.
            if (swipeDirection == 2) {
                shouldSettle = true;
            } else if (swipeDirection != 0) {
                if (swipeDirection != 1) {
                    shouldSettle = false;
                } else if (isRtl != 0) {
                    shouldSettle = velocityX > 0.0f;
                } else {
                    shouldSettle = velocityX < 0.0f;
                }
            } else if (isRtl != 0) {
                shouldSettle = velocityX < 0.0f;
            } else {
                shouldSettle = velocityX > 0.0f;
            }
        } else {
            int distanceMoved = child.getLeft() - this.originalLeft;
            // For example, width 301 gives a threshold of round(150.5) = 151.
            int dismissThreshold = Math.round(child.getWidth() * 0.5f);
            shouldSettle = Math.abs(distanceMoved) >= dismissThreshold;
        }
        if (shouldSettle) {
            // A negative velocity always sends the view left; otherwise the view goes toward the
            // side of originalLeft it is on, and a tie goes right.
            boolean goingRight = velocityX < 0.0f ? false : child.getLeft() >= this.originalLeft;
            target = goingRight ? this.originalLeft + childWidth : this.originalLeft - childWidth;
        } else {
            target = this.originalLeft;
        }
        // The DispatchRunnable is posted to the next animation frame only when behavior.a.n
        // returns true for the target left and current top.
        if (swipeBehavior.a.n(target, child.getTop())) {
            child.postOnAnimation(new DispatchRunnable(swipeBehavior, child, shouldSettle));
        }
    }

    @Override
    public final boolean r(int pointerId, View child) {
        int i = this.activePointerId;
        // behavior.r(child) must also be true for the pointer to be accepted.
        return (i == -1 || i == pointerId) && this.behavior.r(child);
    }
}
