// Stand-in for an obfuscated AndroidX/Material library class (com.google.android.material.datepicker.h).
package com.google.android.material.datepicker;

public class h {
}
