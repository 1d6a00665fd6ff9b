// Stand-in for an obfuscated Material text-field callback interface (com.google.android.material.textfield.a0_2).
package com.google.android.material.textfield;

public interface a0_2 {
}
