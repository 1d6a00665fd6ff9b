// Stand-in for an obfuscated Material button callback interface (com.google.android.material.button.c_2).
package com.google.android.material.button;

public interface c_2 {
}
