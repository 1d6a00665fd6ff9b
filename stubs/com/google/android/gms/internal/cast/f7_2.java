// Stand-in for an obfuscated media3 load error (com.google.android.gms.internal.cast.f7_2): an IOException a period stores and rethrows.
package com.google.android.gms.internal.cast;

import java.io.IOException;

public class f7_2 extends IOException {
    public f7_2(String message, Throwable cause) {
        super(message, cause);
    }
}
