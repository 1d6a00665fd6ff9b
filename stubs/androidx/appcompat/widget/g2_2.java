// Stand-in for an obfuscated AppCompat widget callback interface (androidx.appcompat.widget.g2_2).
package androidx.appcompat.widget;

public interface g2_2 {
}
