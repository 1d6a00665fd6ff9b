// Stand-in for an obfuscated AndroidX/Material library class (androidx.appcompat.widget.x2_2).
package androidx.appcompat.widget;

public class x2_2 {
}
