// Stand-in for an obfuscated AndroidX/Material library class (androidx.recyclerview.widget.m1_2).
package androidx.recyclerview.widget;

public class m1_2 {
}
