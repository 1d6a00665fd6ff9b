// Stand-in for com.bumptech.glide.RequestManager.ClearTarget: a view whose load is cleared.
package com.bumptech.glide;

import android.view.View;

public class s_2 {
    public final View a;

    public s_2(View view) {
        a = view;
    }
}
