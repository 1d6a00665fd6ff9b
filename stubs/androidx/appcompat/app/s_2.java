// Stand-in for an obfuscated AndroidX/Material library class (androidx.appcompat.app.s_2).
package androidx.appcompat.app;

public class s_2 {
}
