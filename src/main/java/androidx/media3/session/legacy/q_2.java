/*
 * Identifies a remote caller by package name, pid and uid. It validates the package name, picks
 * r_2 on API 28 or later and s_2 below that, and delegates equality and hashing to the chosen
 * implementation.
 */
package androidx.media3.session.legacy;

import android.os.Build;
import android.text.TextUtils;

public final class q_2 {
    public q_2(String packageName, int pid, int uid) {
        s_2 impl;
        // A null name throws NullPointerException before the empty check, and an empty name throws
        // IllegalArgumentException.
        if (packageName != null) {
            if (!TextUtils.isEmpty(packageName)) {
                if (Build.VERSION.SDK_INT >= 28) {
                    impl = new r_2(packageName, pid, uid);
                } else {
                    impl = new s_2(packageName, pid, uid);
                }
                this.a = impl;
                return;
            }
            throw new IllegalArgumentException("packageName should be nonempty");
        }
        throw new NullPointerException("package shouldn't be null");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof q_2)) {
            return false;
        }
        // Only another q_2 can be equal, and then only when both wrapped implementations are
        // equal.
        return this.a.equals(((q_2) obj).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    public final s_2 a;
}
