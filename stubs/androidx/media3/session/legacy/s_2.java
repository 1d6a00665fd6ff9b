// Stand-in for media3's legacy MediaSessionManager.RemoteUserInfo (obfuscated androidx.media3.session.legacy.s_2):
// a = package name, b = pid, c = uid.
package androidx.media3.session.legacy;

public class s_2 {
    public final String a;
    public final int b;
    public final int c;

    public s_2(String packageName, int pid, int uid) {
        a = packageName;
        b = pid;
        c = uid;
    }
}
