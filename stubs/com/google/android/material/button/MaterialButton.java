// Stand-in for com.google.android.material.button.MaterialButton: a platform Button with the fields the code
// touches (Q = saved layout params, N = pending width) and static b (refresh).
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class MaterialButton extends Button {
    public LinearLayout.LayoutParams Q;
    public float N = -2.14748365E9f;

    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void b(MaterialButton button) {
        button.requestLayout();
    }
}
