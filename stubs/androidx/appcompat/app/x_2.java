// Stand-in for an obfuscated AndroidX/Material library class (androidx.appcompat.app.x_2).
package androidx.appcompat.app;

public class x_2 {
}
