// Stand-in for com.google.android.material.internal.CheckableImageButton (members the first-commit code touches).
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;

/**
 * No checked state; Material's version implements Checkable.
 */
public class CheckableImageButton extends android.widget.ImageButton {
    public CheckableImageButton(Context context) {
        super(context);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
