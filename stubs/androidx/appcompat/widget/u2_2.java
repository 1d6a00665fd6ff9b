// Stand-in for an obfuscated AndroidX/Material library class (androidx.appcompat.widget.u2_2).
package androidx.appcompat.widget;

public class u2_2 {
}
