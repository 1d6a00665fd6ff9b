// Stand-in for an obfuscated AndroidX/Material library class (androidx.leanback.widget.d0_2).
package androidx.leanback.widget;

public class d0_2 {
}
