// Stand-in for an obfuscated AndroidX/Material library class (android.support.v4.media.session.i).
package android.support.v4.media.session;

public class i {
}
