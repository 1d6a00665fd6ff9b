// Stand-in for Material's date-text watcher (obfuscated com.google.android.material.datepicker.i): b = layout,
// f = date format, a() = on invalid date.
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

public class i {
    public TextInputLayout b;
    public DateFormat f;

    public void a() {
    }
}
