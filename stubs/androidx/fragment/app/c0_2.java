// Stand-in for an obfuscated AndroidX/Material library class (androidx.fragment.app.c0_2).
package androidx.fragment.app;

public class c0_2 {
}
