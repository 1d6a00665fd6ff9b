// Stand-in for com.bumptech.glide.RequestManager (public API).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class RequestManager extends u_2 {
    public RequestManager(Context context) {
        super(context);
    }

    public r_2 as(Class<?> resourceClass) {
        return l(resourceClass);
    }

    public r_2 load(Object model) {
        return l(Drawable.class).D(model);
    }

    public void clear(View view) {
        r_2.cancel(view);
    }
}
