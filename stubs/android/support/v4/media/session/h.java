// Stand-in for an obfuscated AndroidX/Material library class (android.support.v4.media.session.h).
package android.support.v4.media.session;

public class h {
}
