// Stand-in for an obfuscated Material internal callback interface (com.google.android.material.internal.a_2): j = refresh the icon state.
package com.google.android.material.internal;

public interface a_2 {
    void j();
}
