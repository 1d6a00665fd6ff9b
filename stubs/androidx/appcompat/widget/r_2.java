// Stand-in for an obfuscated AndroidX/Material library class (androidx.appcompat.widget.r_2).
package androidx.appcompat.widget;

public class r_2 {
}
