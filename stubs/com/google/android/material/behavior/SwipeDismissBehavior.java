// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior: a = drag helper, c = requesting disallow
// intercept, d = swipeDirection (both names), e / f_3 = alpha start / end swipe distance (fractions of the width),
// r = canSwipeDismissView.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public static final int SWIPE_DIRECTION_ANY = 2;
    public int swipeDirection = SWIPE_DIRECTION_ANY;
    public int d = SWIPE_DIRECTION_ANY;
    public app.widget.DragHelper a;
    public boolean c;
    public float e = 0f;
    public float f_3 = 0.5f;

    public void setSwipeDirection(int direction) {
        swipeDirection = d = direction;
    }

    public boolean canSwipeDismissView(android.view.View view) {
        return true;
    }

    public boolean r(android.view.View view) {
        return canSwipeDismissView(view);
    }
}
