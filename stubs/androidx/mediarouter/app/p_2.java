// Stand-in for an obfuscated AndroidX/Material library class (androidx.mediarouter.app.p_2).
package androidx.mediarouter.app;

public class p_2 {
}
