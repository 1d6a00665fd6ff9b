/*
 * Lists the folders and files of a removable or shared volume from the MediaStore Files table,
 * using location strings that combine a MediaStore volume name with a relative directory.
 * listRoots turns each mounted removable volume into a root location. defaultRoot picks the first
 * of those roots, or else a primary or external root. listChildren queries one location and splits
 * the rows into direct files and the first-level subfolder names that deeper rows imply, and
 * parentOf walks one level back up. volumeNameOf and resolveValidVolumeName choose the MediaStore
 * volume name that every query is made against.
 */
package com.selvaro.localplayer.storage;

import app.dlna.DlnaUtils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.MediaType;
import com.selvaro.localplayer.util.MediaMimeUtils;

import format.FormatUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.audio.Logger2;

/**
 * 基于 MediaStore Files 表的媒体浏览器。
 * 位置字符串由 {@link StorageRouter} 生成与解析（卷名 + 相对目录）。
 */
public final class MediaStoreBrowser {

    private static final Logger2 log = DlnaUtils.getRendererWithName("MediaStoreBrowser");

    private MediaStoreBrowser() {
    }

    /**
     * 首次进入时的定位路径：优先第一个可移动卷的根；没有时回退到 primary 卷的根，
     * 再不行则用 external 卷的根。
     */
    public static String defaultRoot(Context context) {
        // listRoots keeps only removable volumes, so the first entry is the first mounted
        // removable volume in the order getMountedVolumesIgnorePath gives. The later check only
        // chooses between two MediaStore names, and both are built with a null relative directory,
        // meaning the volume root.
        List<Root> roots = listRoots(context);
        if (!roots.isEmpty()) {
            return roots.get(0).location;
        }
        if (StorageVolumeHelper.getPrimaryVolume(context) != null) {
            return StorageRouter.buildLocation(MediaStore.VOLUME_EXTERNAL_PRIMARY, null);
        }
        return StorageRouter.buildLocation(MediaStore.VOLUME_EXTERNAL, null);
    }

    /**
     * 列出某目录下的一级子目录与文件。
     *
     * @param location {@link StorageRouter} 位置（卷 + 相对目录）
     * @param mediaOnly true=仅显示媒体文件；false=显示全部
     * @param callback 可取消
     * @return FileItem 列表（目录在前、文件在后）；卷名无效时为空，查询出错时为已收集到的部分
     */
    public static List<FileItem> listChildren(Context context, String location,
                                              boolean mediaOnly,
                                              MediaFileScanner.ScanCallback callback) {
        // Stays empty when the volume name is empty or the query returns no cursor; otherwise it
        // is filled only at the end, with directories first.
        List<FileItem> out = new ArrayList<>();
        String volume = StorageRouter.volumeOf(location);
        if (TextUtils.isEmpty(volume)) {
            return out;
        }
        String rel = StorageRouter.normalizeRel(StorageRouter.relativeOf(location));
        Uri filesUri = MediaStore.Files.getContentUri(volume);
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.RELATIVE_PATH,
        };
        // 非根目录时只查当前目录下各层的行；查出的行再按 relative_path 前缀精确过滤
        String selection = null;
        String[] selectionArgs = null;
        // With an empty rel (volume root) no selection is used, so every row of the volume is
        // read, and each deeper row only adds its top-level folder name.
        if (!rel.isEmpty()) {
            selectionArgs = new String[]{rel.concat("/%")};
            selection = MediaStore.Files.FileColumns.RELATIVE_PATH + " LIKE ?";
        }
        // A LinkedHashSet keeps one entry per subfolder in the order its first row is met. Rows
        // are sorted by file DISPLAY_NAME, so folders come out ordered by the name of the first
        // file seen in them, not by folder name.
        Set<String> childDirs = new LinkedHashSet<>();
        List<FileItem> files = new ArrayList<>();
        Cursor c = null;
        try {
            c = context.getContentResolver().query(filesUri, projection, selection, selectionArgs,
                    MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE ASC");
            if (null == c) {
                return out;
            }
            int idCol = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            int nameCol = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
            int sizeCol = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
            int dateCol = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
            // getColumnIndex gives -1 for an absent optional column; each use below checks for >=
            // 0 and falls back to an empty relative path, media type 0 or no MIME.
            int mimeCol = c.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
            int typeCol = c.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
            int relCol = c.getColumnIndex(MediaStore.Files.FileColumns.RELATIVE_PATH);
            while (c.moveToNext()) {
                // Cancelling only stops reading; what was collected so far, directories included,
                // is still returned.
                if (null != callback && callback.isCancelled()) {
                    break;
                }
                String name = c.getString(nameCol);
                // Hidden names are dropped before folder extraction, so a folder holding only
                // dot-files never appears as a child.
                if (TextUtils.isEmpty(name) || name.startsWith(".")) {
                    continue;
                }
                // Without a relative_path column childRel is "", which equals rel only at the
                // root. Under a subfolder such rows fail the prefix test and are skipped.
                String childRel = relCol >= 0
                        ? StorageRouter.normalizeRel(c.getString(relCol)) : "";
                if (childRel.equals(rel)) {
                    // 当前目录直接文件
                    childRel = "";
                } else if (!rel.isEmpty()) {
                    if (!childRel.startsWith(rel + "/")) {
                        continue;
                    }
                    // Example: with rel "Music", a normalized childRel of "Music/Rock/Live" passes
                    // the test and becomes "Rock/Live", which the next step cuts to "Rock". The
                    // "/" in the prefix keeps a sibling such as "Music2/x" out.
                    childRel = childRel.substring(rel.length() + 1);
                }
                if (!childRel.isEmpty()) {
                    // 位于更深层目录的行：只记下它所在的一级子目录名
                    int slash = childRel.indexOf('/');
                    if (slash >= 0) {
                        childRel = childRel.substring(0, slash);
                    }
                    if (!childRel.isEmpty() && !childRel.startsWith(".")
                            && !MediaFileScanner.isIgnoredFolder(childRel)) {
                        childDirs.add(childRel);
                    }
                    continue;
                }
                // The store's media type wins. The extension lookup is consulted only when the
                // store says OTHER (a missing column counts as 0), and is adopted only if it
                // yields a media type.
                MediaType type = mapMediaType(typeCol >= 0 ? c.getInt(typeCol) : 0);
                if (type == MediaType.OTHER) {
                    MediaType byExt = MediaMimeUtils.getMediaType(name);
                    if (byExt.isMedia()) {
                        type = byExt;
                    }
                }
                if (mediaOnly && !type.isMedia()) {
                    continue;
                }
                // The item URI is the Files collection URI with the row _id appended.
                // DATE_MODIFIED is in seconds, so multiplying by 1000 gives milliseconds. The
                // final false marks a file, while the directory entries below pass true.
                FileItem item = FileItem.build(name, ContentUris.withAppendedId(filesUri, c.getLong(idCol)).toString(),
                        location, c.getLong(sizeCol), c.getLong(dateCol) * 1000L, false);
                item.setMediaType(type);
                String mime = mimeCol >= 0 ? c.getString(mimeCol) : null;
                // A generic application/octet-stream is not stored, so the item keeps no MIME, as
                // if none were known.
                if (!TextUtils.isEmpty(mime) && !"application/octet-stream".equals(mime)) {
                    item.setMimeType(mime);
                }
                files.add(item);
            }
        } catch (Throwable e) {
            // The error is logged and swallowed; the directory and file entries gathered before
            // the failure are still assembled below.
            log.error("listChildren failed: " + location + " -> " + e);
        } finally {
            if (null != c) {
                c.close();
            }
        }
        for (String dirName : childDirs) {
            // Example: rel "Music" and dirName "Rock" give the relative directory "Music/Rock"; at
            // the root it is just "Rock". Directory entries carry size 0 and date 0.
            String dirRel = rel.isEmpty() ? dirName : FormatUtil.join(rel, "/", dirName);
            out.add(FileItem.build(dirName, StorageRouter.buildLocation(volume, dirRel), location, 0L, 0L, true));
        }
        out.addAll(files);
        return out;
    }

    /**
     * 列出已挂载的可移动卷的根。
     *
     * @return 根列表；出错时为已收集到的部分
     */
    public static List<Root> listRoots(Context context) {
        // Each root gets a null relative directory (the volume root) and removable set to true.
        // Volumes whose MediaStore name comes out empty are skipped, and a missing description
        // falls back to the volume name.
        List<Root> roots = new ArrayList<>();
        try {
            for (StorageVolumeInfo vol : StorageVolumeHelper.getMountedVolumesIgnorePath(context)) {
                if (!vol.removable) {
                    continue;
                }
                String volume = volumeNameOf(context, vol);
                if (TextUtils.isEmpty(volume)) {
                    continue;
                }
                String desc = null != vol.description ? vol.description : volume;
                roots.add(new Root(StorageRouter.buildLocation(volume, null), desc, true));
            }
        } catch (Throwable e) {
            log.error("listRoots failed: " + e);
        }
        return roots;
    }

    private static MediaType mapMediaType(int type) {
        // Any value other than video, audio or image, including 0 when the column is absent, maps
        // to OTHER.
        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            return MediaType.VIDEO;
        }
        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
            return MediaType.AUDIO;
        }
        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
            return MediaType.IMAGE;
        }
        return MediaType.OTHER;
    }

    /** 当前 MediaStore 目录 location 的上一级目录 location；已位于某卷根部时返回 null。 */
    public static String parentOf(String location) {
        // Example: relative "Music/Rock" gives "Music", and "Music" gives "" (the volume root). At
        // the root the result is null, which ends upward navigation.
        String volume = StorageRouter.volumeOf(location);
        if (null == volume) {
            return null;
        }
        String rel = StorageRouter.relativeOf(location);
        if (rel.isEmpty()) {
            return null;
        }
        int slash = rel.lastIndexOf('/');
        return StorageRouter.buildLocation(volume, slash < 0 ? "" : rel.substring(0, slash));
    }

    /**
     * 得到卷的 MediaStore 卷名。
     *
     * <p>API 30+ 取 {@code StorageVolume.getMediaStoreVolumeName()}，再经
     * {@link #resolveValidVolumeName} 规范化；取不到时按是否 primary 回退到
     * {@code external_primary} / {@code external}。
     */
    public static String volumeNameOf(Context context, StorageVolumeInfo vol) {
        StorageVolume sv = vol.rawVolume;
        // getMediaStoreVolumeName exists from API 30. Any exception or empty name falls through to
        // the primary/non-primary fallback.
        if (null != sv && Build.VERSION.SDK_INT >= 30) {
            try {
                String name = sv.getMediaStoreVolumeName();
                if (!TextUtils.isEmpty(name)) {
                    return resolveValidVolumeName(context, name);
                }
            } catch (Throwable e) {
                // ignore, fallback
            }
        }
        return vol.primary ? MediaStore.VOLUME_EXTERNAL_PRIMARY : MediaStore.VOLUME_EXTERNAL;
    }

    /** 规范化为 MediaStore 卷名（小写优先；只有原样卷名在已挂载列表中而小写不在时才用原样）。 */
    private static String resolveValidVolumeName(Context context, String name) {
        // Example: "AB12-CD34" becomes "ab12-cd34", which is returned if MediaStore lists it.
        // Otherwise the original spelling is returned if that is listed, and in every other case,
        // including when the lookup throws, the lowercase form is returned.
        String lower = name.toLowerCase(Locale.US);
        try {
            Set<String> attached = MediaStore.getExternalVolumeNames(context);
            if (attached.contains(lower)) {
                return lower;
            }
            if (attached.contains(name)) {
                // 卷名本身不是小写时，用 MediaStore 实际识别的那个
                return name;
            }
        } catch (Throwable e) {
            // ignore
        }
        return lower;
    }

    /** 一个根路径（已挂载的可移动卷）。 */
    public static final class Root {
        /** {@link StorageRouter} 位置 */
        public final String location;
        public final String description;
        public final boolean removable;

        public Root(String location, String description, boolean removable) {
            this.location = location;
            this.description = description;
            this.removable = removable;
        }
    }
}
