// Stand-in for an obfuscated AndroidX/Material library class (androidx.fragment.app.c_2).
package androidx.fragment.app;

public class c_2 {
}
