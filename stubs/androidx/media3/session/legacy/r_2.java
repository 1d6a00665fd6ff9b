// Stand-in for media3's legacy RemoteUserInfoImplApi28 (obfuscated androidx.media3.session.legacy.r_2).
package androidx.media3.session.legacy;

public class r_2 extends s_2 {
    public r_2(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
    }
}
