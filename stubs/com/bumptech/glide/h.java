// Stand-in for an R8-merged static helper: kotlin addSuppressed (a) and androidx TypefaceCompatUtil.mmap (o).
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class h {
    public static void a(Throwable first, Throwable other) {
        if (first != other)
            first.addSuppressed(other);
    }

    public static MappedByteBuffer o(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null)
                return null;
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel ch = in.getChannel();
                return ch.map(FileChannel.MapMode.READ_ONLY, 0, ch.size());
            }
        } catch (Exception e) {
            // Any exception gives null; androidx mmap catches only IOException.
            return null;
        }
    }
}
