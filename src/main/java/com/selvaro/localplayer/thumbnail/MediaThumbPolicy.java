/*
 * Decides which FileItems get thumbnails from their metadata alone, without reading file contents.
 * Images and audio always qualify and folders never do; videos qualify only when safeVideo accepts
 * both their size and their extension.
 */
package com.selvaro.localplayer.thumbnail;

import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.MediaType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 媒体缩略图策略：决定哪些文件值得生成缩略图，以及视频的安全门槛。
 * 不含任何解码逻辑。
 */
public final class MediaThumbPolicy {

    /** 视频缩略图的体积上限（字节），超过的视频跳过缩略图。 */
    private static final long MAX_VIDEO_BYTES = 2L * 1024 * 1024 * 1024; // 2GiB

    /** 仅这些扩展名的视频才生成缩略图。 */
    private static final Set<String> SAFE_VIDEO_EXTS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "mov", "mkv", "webm", "avi", "3gp", "3g2", "flv", "wmv", "mpg", "mpeg", "divx"));

    private MediaThumbPolicy() {
    }

    /** 该项是否值得（且安全）生成缩略图。文件夹一律 false。 */
    public static boolean wantsThumbnail(FileItem item) {
        if (item.isFolder()) return false;
        MediaType t = item.getMediaType();
        if (t == MediaType.IMAGE || t == MediaType.AUDIO) return true;
        if (t == MediaType.VIDEO) return safeVideo(item);
        return false;
    }

    public static boolean safeVideo(FileItem item) {
        if (item.getMediaType() != MediaType.VIDEO) return false;
        long size = item.getSize();
        // A size of zero or less is rejected, as is anything over 2 GiB; exactly 2 GiB passes.
        if (size <= 0 || size > MAX_VIDEO_BYTES) return false;
        String name = item.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) return false;
        // The extension is the text after the last dot, lowercased: "Clip.MP4" gives "mp4" and
        // passes, "a.tar.mkv" gives "mkv", and a name with no dot was already rejected above.
        String ext = name.substring(dot + 1).toLowerCase(Locale.US);
        return SAFE_VIDEO_EXTS.contains(ext);
    }
}
