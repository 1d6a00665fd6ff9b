// Stand-in for an obfuscated AndroidX/Material library class (androidx.leanback.widget.h2_2).
package androidx.leanback.widget;

public class h2_2 {
}
