// Stand-in for an obfuscated AndroidX/Material library class (androidx.fragment.app.l_2).
package androidx.fragment.app;

public class l_2 {
}
