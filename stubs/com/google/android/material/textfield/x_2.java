// Stand-in for an obfuscated AndroidX/Material library class (com.google.android.material.textfield.x_2).
package com.google.android.material.textfield;

public class x_2 {
    /** end icon's long-click listener (Material EndCompoundLayout.endIconOnLongClickListener) */
    public android.view.View.OnLongClickListener v;
    /** end icon view (EndCompoundLayout.endIconView) */
    public com.google.android.material.internal.CheckableImageButton j;
}
