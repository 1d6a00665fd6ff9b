// Stand-in for an obfuscated AppCompat widget callback interface (androidx.appcompat.widget.d1_2).
package androidx.appcompat.widget;

public interface d1_2 {
}
