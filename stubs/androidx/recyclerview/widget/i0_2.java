// Stand-in for an obfuscated RecyclerView helper class (androidx.recyclerview.widget.i0_2); the code only holds arrays of it.
package androidx.recyclerview.widget;

public class i0_2 {
}
