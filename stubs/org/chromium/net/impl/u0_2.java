// Stand-in for a Cronet callback task (obfuscated impl.u0_2): kind, its stream and value. The native read is not rebuilt.
package org.chromium.net.impl;

public class u0_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public u0_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
