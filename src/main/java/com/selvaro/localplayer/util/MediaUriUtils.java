package com.selvaro.localplayer.util;

import android.net.Uri;

import java.io.File;

/**
 * 本地媒体路径工具：支持 file 绝对路径与 content:// URI。
 *
 */
public final class MediaUriUtils {

    private MediaUriUtils() {
    }

    public static boolean isContentUri(String path) {
        return path != null && path.startsWith("content://");
    }

    public static Uri toUri(String path) {
        // Null and empty paths give Uri.EMPTY rather than a file URI for an empty name.
        if (path == null || path.isEmpty()) {
            return Uri.EMPTY;
        }
        if (isContentUri(path)) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }
}
