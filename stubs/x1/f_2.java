// Stand-in for androidx.media3.common.C (obfuscated x1.f_2): a = UUID_NIL.
package x1;

import java.util.UUID;

public class f_2 {
    public static final UUID a = new UUID(0L, 0L);
}
