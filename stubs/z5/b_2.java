// Stand-in for com.bumptech.glide.signature.ApplicationVersionSignature: package name -> version key.
package z5;

import java.util.concurrent.ConcurrentHashMap;

public final class b_2 {
    public static final ConcurrentHashMap a = new ConcurrentHashMap();
}
