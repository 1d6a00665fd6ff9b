// Stand-in for androidx.emoji2 MetadataListReader: the emoji metadata table is not parsed; the mapped font is handed on.
package com.bumptech.glide;

import java.nio.ByteBuffer;

public final class k_2 {
    public static Object k(ByteBuffer buffer) {
        return buffer.duplicate();
    }
}
