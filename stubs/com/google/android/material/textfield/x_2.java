// Stand-in for an obfuscated AndroidX/Material library class (com.google.android.material.textfield.x_2).
package com.google.android.material.textfield;

public class x_2 {
}
