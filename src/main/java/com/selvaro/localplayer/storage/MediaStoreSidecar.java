package com.selvaro.localplayer.storage;

import app.dlna.DlnaUtils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.audio.Logger2;

import text.StringUtils;

/**
 * MediaStore 媒体（{@code content://}）的同目录图片查找。
 *
 * <p>按音频行的 {@code relative_path}（由 {@link #relativePathOf} 查回）在同卷的图片集合里按文件名匹配，
 * 命中时返回该图片行的 {@code content://} URI 字符串。仅 API 29+ 可用；低版本或出错时返回 null。
 */
public final class MediaStoreSidecar {

    private MediaStoreSidecar() {
    }

    private static final Logger2 log = DlnaUtils.getRendererWithName("MediaStoreSidecar");
    /**
     * The array order is the priority order: base.jpg beats base.jpeg, which beats base.png, when
     * several exist.
     */
    private static final String[] SAME_NAME_EXTS =
            {".jpg", ".jpeg", ".png"};
    /** 目录封面的候选文件名。 */
    private static final String[] DIR_COVER_NAMES =
            {"cover.jpg", "folder.jpg", "album.jpg", "front.jpg", "cover.png", "folder.png",
                    "album.png", "front.png", "cover.jpeg", "folder.jpeg", "back.jpg", "cd.jpg"};

    /** 取路径最后一段（兼容 / 与 \ 分隔）。 */
    private static String baseName(String path) {
        // Example: "Music/Album/01 Intro.flac" gives "01 Intro.flac"; a string with no separator
        // is returned whole.
        int a = path.lastIndexOf('/');
        int b = path.lastIndexOf('\\');
        int headIdx = Math.max(a, b);
        return headIdx < 0 ? path : path.substring(headIdx + 1);
    }

    /** 关闭 Cursor，吞掉异常。 */
    private static void close(Cursor c) {
        if (null != c) {
            try {
                c.close();
            } catch (Throwable ignore) {
            }
        }
    }

    /** 目录封面：在音频所在目录里找 cover.jpg/folder.jpg/album.jpg/… 之一。 */
    public static String findDirCoverImageUri(Context context, String trackContentUri) {
        if (!trackContentUri.startsWith("content://")) {
            return null;
        }
        return findImageInAudioDir(context, trackContentUri, DIR_COVER_NAMES);
    }

    /**
     * 在音频所在目录（{@code relative_path = ?}）的图片行里，返回文件名（忽略大小写）
     * 与 {@code displayNames} 中最靠前的候选相同的行的 URI。任何异常不抛出，返回 null。
     */
    private static String findImageInAudioDir(Context context, String audioContentUri, String[] displayNames) {
        // relative_path 须 API 29+
        if (android.os.Build.VERSION.SDK_INT < 29) {
            return null;
        }
        // Both values are required because the image query is limited to one volume and one
        // relative_path.
        String volume = StorageRouter.volumeOfContentUri(audioContentUri);
        String dir = relativePathOf(context, audioContentUri);
        if (TextUtils.isEmpty(volume) || null == dir) {
            log.info("cover(store): 取不到卷/目录 volume=" + volume + " rel=" + dir);
            return null;
        }
        Uri filesUri;
        try {
            filesUri = MediaStore.Images.Media.getContentUri(volume);
        } catch (Throwable e) {
            log.error("cover(store): 取图片集合失败 volume=" + volume + " -> " + e);
            return null;
        }
        Cursor c = null;
        int rowCount = 0;
        String best = null;
        // bestRank starts one past the last candidate, so any match beats it. The inner loop scans
        // only indices below the current bestRank, so a row can only replace best with a
        // higher-priority name. Example: rows "folder.jpg" (rank 1) and then "cover.jpg" (rank 0)
        // end with cover.jpg, and once rank 0 is reached, later rows skip the loop.
        int bestRank = displayNames.length;
        try {
            c = context.getContentResolver().query(
                    filesUri, new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                },
                MediaStore.Files.FileColumns.RELATIVE_PATH + " = ?",
                new String[]{dir},
                null);
            while (null != c && c.moveToNext()) {
                // rowCount is used only in the no-match log.
                rowCount++;
                String name = c.getString(1);
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // Rows come back unsorted, so every row is checked and the earliest entry of
                // displayNames that matches wins among candidates in the same folder.
                for (int i = 0; i < bestRank; i++) {
                    if (displayNames[i].equalsIgnoreCase(name)) {
                        bestRank = i;
                        best = ContentUris.withAppendedId(filesUri, c.getLong(0)).toString();
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            log.error("cover(store) query failed: " + e);
        } finally {
            close(c);
        }
        if (null != best) {
            log.info("cover(store): " + displayNames[bestRank] + " -> " + best);
            return best;
        }
        log.info("cover(store): dir=" + dir + " 无匹配图片（本层图片行=" + rowCount + "）");
        return null;
    }

    /** 查与音频同名的图片（.jpg/.jpeg/.png）；{@code audioContentUri} 须为 {@code content://}。 */
    public static String findSameNameImageUri(Context context, String audioContentUri, String location) {
        if (!audioContentUri.startsWith("content://")) {
            return null;
        }
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        // Example: location ".../Artist/song.flac" gives base "song", and the candidates song.jpg,
        // song.jpeg and song.png. Only the last segment of location is used; the folder to search
        // comes from the audio URI.
        String base = stripExtension(baseName(location));
        if (base.isEmpty()) {
            return null;
        }

        String[] names = new String[SAME_NAME_EXTS.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = StringUtils.newBuilder(base).append(SAME_NAME_EXTS[i]).toString();
        }
        return findImageInAudioDir(context, audioContentUri, names);
    }

    /**
     * 取 row 的 {@code relative_path}（如 {@code Music/Artist/}）。
     * 失败/无行/值为空时返回 null。
     */
    public static String relativePathOf(Context context, String audioContentUri) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(
                    Uri.parse(audioContentUri),
                    new String[]{MediaStore.Files.FileColumns.RELATIVE_PATH},
                    null, null, null);
            // Only the first row is read, and a null column value is treated the same as no row.
            if (null != c && c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
        } catch (Throwable e) {
            log.error("relativePathOf failed: " + e);
        } finally {
            close(c);
        }
        return null;
    }

    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name such as ".cover" whole, while "a.b.mp3" becomes "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

}
