// Stand-in for a merged Chromium lambda class; callers use it only as a lock object.
package org.chromium.net;

public final class u_2 {
    public final int a;
    public final Object b;

    public u_2(int kind, Object target) {
        a = kind;
        b = target;
    }
}
