// Stand-in for an obfuscated AndroidX/Material library class (androidx.leanback.widget.v_2).
package androidx.leanback.widget;

public class v_2 {
}
