// Stand-in for an obfuscated Material text-field end-icon delegate (com.google.android.material.textfield.d_2).
package com.google.android.material.textfield;

public class d_2 {
    public boolean shown;

    public void s(boolean show) {
        shown = show;
    }
}
