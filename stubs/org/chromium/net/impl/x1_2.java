// Stand-in for Cronet's interceptor holder (obfuscated impl.x1_2): a = the interceptor.
package org.chromium.net.impl;

public class x1_2 {
    public interface Interceptor {
        void onBeforeRequest(ProxyCallbackRequestImpl request);
    }

    public final Interceptor a;

    public x1_2(Interceptor a) {
        this.a = a;
    }
}
