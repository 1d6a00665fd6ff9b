// Stand-in for androidx.leanback.widget.ViewsStateBundle (obfuscated a6.b_2): j = saved child states by key.
package a6;

import androidx.recyclerview.widget.m1_2;

public class b_2 {
    public m1_2 j;
}
