// Stand-in for an obfuscated AndroidX/Material library class (androidx.appcompat.app.p_2).
package androidx.appcompat.app;

public class p_2 {
}
