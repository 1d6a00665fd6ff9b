// Stand-in for androidx.leanback.widget.WindowAlignment.Axis (obfuscated h2_2): i = size, j = padding min, k = padding max.
package androidx.leanback.widget;

public class h2_2 {
    public int i, j, k;
}
