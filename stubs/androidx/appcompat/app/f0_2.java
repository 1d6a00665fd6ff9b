// Stand-in for an obfuscated AndroidX/Material library class (androidx.appcompat.app.f0_2).
package androidx.appcompat.app;

public class f0_2 {
}
