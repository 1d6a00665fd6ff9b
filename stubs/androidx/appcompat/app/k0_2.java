// Stand-in for an obfuscated AndroidX/Material library class (androidx.appcompat.app.k0_2).
package androidx.appcompat.app;

public class k0_2 {
}
