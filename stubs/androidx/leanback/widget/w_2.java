// Stand-in for an obfuscated AndroidX/Material library class (androidx.leanback.widget.w_2).
package androidx.leanback.widget;

public class w_2 {
}
