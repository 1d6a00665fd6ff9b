/*
 * Produces FileItem lists for a folder, holding either every visible entry or only media files
 * plus folders. Plain filesystem paths are read with File.listFiles and sorted directories-first,
 * while MediaStore listings come from a Files-table query by RELATIVE_PATH. The Context overloads
 * of listFiles and listMediaFiles route a path to MediaStoreBrowser, SafBrowser or the filesystem
 * walk, depending on its location. Filesystem entries are classed by name through MediaMimeUtils,
 * while MediaStore rows take their media type from the provider's MEDIA_TYPE column.
 */
package com.selvaro.localplayer.storage;

import app.dlna.DlnaUtils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.MediaType;
import com.selvaro.localplayer.util.MediaMimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.audio.Logger2;

/**
 * 媒体文件扫描器：把文件树抽象成 {@link FileItem} 列表，支持"全部文件"和"仅媒体"两种模式。
 * <p>本地目录用 java.io.File 遍历，另提供 MediaStore 查询与按位置（file / MediaStore / SAF）路由；
 * 媒体识别委托给 {@link MediaMimeUtils}。
 */
public final class MediaFileScanner {

    private static final Logger2 log = DlnaUtils.getRendererWithName("MediaFileScanner");

    /** 系统常驻忽略的文件夹名（不出现在列表中）。 */
    private static final Set<String> IGNORED_FOLDERS = new HashSet<>(Arrays.asList(
            "$RECYCLE.BIN", "RECYCLER", "SYSTEM VOLUME INFORMATION",
            "LOST.DIR", "FOUND.000", "FOUND.001", ".ANDROID_SECURE"));

    private MediaFileScanner() {}

    /** 扫描取消回调：返回 true 表示外部要求中断扫描。 */
    public interface ScanCallback {
        /**
         * list polls this before each child; true breaks the loop, and the entries added so far
         * are returned.
         */
        boolean isCancelled();
    }

    /**
     * IGNORED_FOLDERS is stored upper-case and scanned with equalsIgnoreCase, because the set's
     * own contains would be case-sensitive; e.g. lost.dir matches LOST.DIR. Null or empty names
     * are never ignored. Only the media-only listing uses this, so listFiles in full mode still
     * shows these folders.
     */
    public static boolean isIgnoredFolder(String name) {
        if (TextUtils.isEmpty(name)) return false;
        for (String ig : IGNORED_FOLDERS) {
            if (ig.equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    /**
     * 列出指定目录下的条目（隐藏项总被过滤）。
     *
     * @param dirPath   目录路径（绝对）。
     * @param cb        可选取消回调，可为 null。
     * @param mediaOnly true=仅列出媒体文件 + 非忽略文件夹；false=列出全部。
     * @return 排序后的 {@link FileItem} 列表（目录在前，按名称忽略大小写升序）。
     */
    private static List<FileItem> list(String dirPath, ScanCallback cb, boolean mediaOnly) {
        // A missing path, a non-directory and an unreadable directory all return an empty mutable
        // list, which callers can only tell apart from an empty folder through the log.
        List<FileItem> result = new ArrayList<>();
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            log.warn("not a directory: " + dirPath);
            return result;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            // 可能是缺少存储访问权限
            log.warn("listFiles failed (no permission?): " + dirPath);
            return result;
        }
        // 目录在前、文件在后，再各自按名称忽略大小写排序
        Arrays.sort(children, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // isDirectory is called on every comparison, so sorting touches the filesystem
                // repeatedly. Example: folder b sorts before file A.mp3, and among files apple
                // sorts before Banana.
                boolean ad = a.isDirectory();
                boolean bd = b.isDirectory();
                if (ad != bd) return ad ? -1 : 1;
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });

        for (File f : children) {
            if (cb != null && cb.isCancelled()) break;
            // Hidden entries are dropped in both modes.
            if (f.isHidden()) continue;
            // In media-only mode a folder stays unless its name is ignored, even if it holds no
            // media, while a file must pass MediaMimeUtils.isMediaFile by name.
            if (mediaOnly) {
                if (f.isDirectory()) {
                    // 目录：滤掉系统目录，其余都出现
                    if (isIgnoredFolder(f.getName())) continue;
                } else if (!MediaMimeUtils.isMediaFile(f.getName())) {
                    continue;
                }
            }
            result.add(FileItem.fromFile(f));
        }
        return result;
    }

    /** 列出指定目录下的全部文件（含非媒体）。 */
    public static List<FileItem> listFiles(String dirPath, ScanCallback cb) {
        return list(dirPath, cb, false);
    }

    /** 列出指定目录下的媒体文件（过滤非媒体，但非忽略文件夹全部出现，见 {@link #list} 说明）。 */
    public static List<FileItem> listMediaFiles(String dirPath, ScanCallback cb) {
        return list(dirPath, cb, true);
    }

    // ---------------- MediaStore 查询列表 ----------------

    /**
     * 通过 MediaStore 查出某卷下某目录的子项（Android 10+）。relDir 非空时按
     * {@link MediaStore.Files.FileColumns#RELATIVE_PATH} 精确匹配（末尾追加 {@code /}）；为空时不加条件。
     *
     * @param context 上下文（取 ContentResolver）。
     * @param vol     存储卷信息，可为 null（按 external 卷查询）。
     * @param relDir  相对目录；非空时末尾追加 {@code /} 后做精确匹配。
     * @return API &lt; 29、卷名为空或查询失败时返回空列表（查询失败时含已读出的条目）。
     */
    public static List<FileItem> queryMediaStore(Context context, StorageVolumeInfo vol, String relDir) {
        List<FileItem> result = new ArrayList<>();
        // RELATIVE_PATH is only available on MediaStore from API 29 (Q), so earlier releases get
        // an empty list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return result;
        String volName = resolveMediaStoreVolumeName(context, vol);
        if (TextUtils.isEmpty(volName)) return result;
        Uri filesUri = MediaStore.Files.getContentUri(volName);

        // 不按 MEDIA_TYPE 过滤；非空时按 RELATIVE_PATH 精确匹配。
        String selection = null;
        String[] selectionArgs = null;
        // Example: relDir Music/Album becomes Music/Album/ before the exact comparison; an empty
        // relDir lists the whole volume with no filter.
        if (!TextUtils.isEmpty(relDir)) {
            selection = MediaStore.Files.FileColumns.RELATIVE_PATH + " = ?";
            selectionArgs = new String[]{relDir + "/"};
        }
        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.RELATIVE_PATH,
                MediaStore.Files.FileColumns.DATA   // 文件真实路径
        };

        Cursor cursor = null;
        try {
            // Rows come back sorted case-insensitively by display name; unlike list, folders are
            // not put first.
            cursor = context.getContentResolver().query(filesUri, projection, selection,
                    selectionArgs, MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE ASC");
            if (cursor == null) return result;
            // Name, size and date columns are required: if the provider lacks one, the throw is
            // caught below and an empty list results. The other four are optional and are read
            // only when their index is non-negative.
            int nameCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
            int sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
            int dateCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
            int mimeCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
            int typeCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
            int relCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.RELATIVE_PATH);
            int dataCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameCol);
                if (TextUtils.isEmpty(name)) continue;
                // 优先用 _DATA 作完整路径；无则退化为 RELATIVE_PATH + 文件名。
                String rel = relCol >= 0 ? cursor.getString(relCol) : null;
                String path = dataCol >= 0 ? cursor.getString(dataCol) : null;
                // Example: rel Music/ and name a.mp3 with no DATA value give the path Music/a.mp3,
                // which carries no volume root.
                if (TextUtils.isEmpty(path)) path = (rel == null ? "" : rel) + name;
                // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to give milliseconds;
                // relDir is passed on as given, without the added slash.
                FileItem item = FileItem.build(name, path, relDir, cursor.getLong(sizeCol),
                        cursor.getLong(dateCol) * 1000L, false);
                String mime = mimeCol >= 0 ? cursor.getString(mimeCol) : null;
                if (!TextUtils.isEmpty(mime)) item.setMimeType(mime);
                // Only the video, audio and image types are set here; any other MEDIA_TYPE value,
                // or a missing column read as 0, leaves whatever FileItem.build chose.
                int mtype = typeCol >= 0 ? cursor.getInt(typeCol) : 0;
                if (mtype == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    item.setMediaType(MediaType.VIDEO);
                } else if (mtype == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
                    item.setMediaType(MediaType.AUDIO);
                } else if (mtype == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                    item.setMediaType(MediaType.IMAGE);
                }
                result.add(item);
            }
        } catch (Throwable t) {
            // Items read before the failure stay in the returned list.
            log.error("queryMediaStore failed: " + t);
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /** 解出 MediaStore 卷名：优先 API 30+ {@code getMediaStoreVolumeName()}，否则按是否主卷回退。 */
    private static String resolveMediaStoreVolumeName(Context context, StorageVolumeInfo vol) {
        // With no volume info the aggregate external volume is queried.
        if (vol == null) return MediaStore.VOLUME_EXTERNAL;
        // getMediaStoreVolumeName exists only from API 30. If it is unavailable or throws, the
        // primary flag decides between the primary-volume name and the aggregate external name.
        if (vol.rawVolume != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                return vol.rawVolume.getMediaStoreVolumeName();
            } catch (Throwable t) {
                log.error("getMediaStoreVolumeName failed: " + t);
            }
        }
        return vol.primary ? MediaStore.VOLUME_EXTERNAL_PRIMARY : MediaStore.VOLUME_EXTERNAL;
    }

    // ---------------- 按位置路由（file / MediaStore / SAF）----------------

    /**
     * 按位置路由：MediaStore 位置走 {@link MediaStoreBrowser}；SAF 位置走 {@link SafBrowser}；
     * 其余按原生路径走 {@link #listFiles(String, ScanCallback)}。
     */
    public static List<FileItem> listFiles(Context ctx, String path, ScanCallback cb) {
        // MediaStore locations are checked before SAF ones, so a path matching both goes to
        // MediaStoreBrowser. The final call resolves to the String-only overload, not to this
        // method.
        if (StorageRouter.isMediaStoreLocation(path)) {
            return MediaStoreBrowser.listChildren(ctx, path, false, cb);
        }
        if (SafLocations.isSafLocation(path)) {
            return SafBrowser.listChildren(ctx, path, false, cb);
        }
        return listFiles(path, cb);
    }

    /** {@link #listFiles(Context, String, ScanCallback)} 的"仅媒体"版本，同样按位置路由。 */
    public static List<FileItem> listMediaFiles(Context ctx, String path, ScanCallback cb) {
        // Same routing order as the full listing, with mediaOnly set to true for the browsers and
        // the filesystem walk.
        if (StorageRouter.isMediaStoreLocation(path)) {
            return MediaStoreBrowser.listChildren(ctx, path, true, cb);
        }
        if (SafLocations.isSafLocation(path)) {
            return SafBrowser.listChildren(ctx, path, true, cb);
        }
        return listMediaFiles(path, cb);
    }
}
