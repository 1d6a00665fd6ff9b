// Stand-in for an obfuscated Leanback callback interface (androidx.leanback.widget.n1).
package androidx.leanback.widget;

public interface n1 {
}
