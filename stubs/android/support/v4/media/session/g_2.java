// Stand-in for an obfuscated AndroidX/Material library class (android.support.v4.media.session.g_2).
package android.support.v4.media.session;

public class g_2 {
}
