// Stand-in for an obfuscated AndroidX/Material library class (android.support.v4.media.session.y_2).
package android.support.v4.media.session;

public class y_2 {
}
