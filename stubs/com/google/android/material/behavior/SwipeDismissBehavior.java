// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior (fields the code touches).
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public static final int SWIPE_DIRECTION_ANY = 2;
    public int swipeDirection = SWIPE_DIRECTION_ANY;

    public boolean canSwipeDismissView(android.view.View view) {
        return true;
    }
}
