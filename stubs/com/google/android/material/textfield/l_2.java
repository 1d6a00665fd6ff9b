// Stand-in for Material's dropdown-menu end-icon delegate (obfuscated com.google.android.material.textfield.l_2):
// h = the AutoCompleteTextView, m = popup shown flag, s = set end-icon checked.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class l_2 {
    public AutoCompleteTextView h;
    public boolean m;
    public boolean checked;

    public void s(boolean checked) {
        this.checked = checked;
    }
}
