// Stand-in for an obfuscated AndroidX/Material library class (android.support.v4.media.session.m_2).
package android.support.v4.media.session;

public class m_2 {
}
