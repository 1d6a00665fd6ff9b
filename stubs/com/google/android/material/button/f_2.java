// Stand-in for an obfuscated AndroidX/Material library class (com.google.android.material.button.f_2).
package com.google.android.material.button;

public class f_2 {
}
