// Stand-in for an obfuscated AndroidX/Material library class (androidx.appcompat.widget.n_2).
package androidx.appcompat.widget;

public class n_2 {
}
