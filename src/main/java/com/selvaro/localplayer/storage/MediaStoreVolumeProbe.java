/*
 * Checks whether MediaStore volumes actually answer queries. probe resolves a volume's name the
 * same way MediaStoreBrowser does, notes whether MediaStore lists that name, and runs a one-column
 * query; only an exception marks the volume unusable. Each result is stored in a shared cache
 * keyed by lowercase name. isVolumeUsable reads that cache first and probes a matching mounted
 * volume otherwise. logAllVolumes runs one background pass that probes and logs every mounted
 * volume.
 */
package com.selvaro.localplayer.storage;

import app.dlna.DlnaUtils;

import app.media.CompatApi;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.audio.Logger2;

/**
 * MediaStore 卷可用性探测。
 *
 * <p>对 {@link MediaStoreBrowser#volumeNameOf} 给出的卷名发一个最小查询（只取 _id），
 * 不抛错即认定可用。{@link #logAllVolumes} 在后台线程一次性打印全部已挂载卷的探测结果；
 * {@link #isVolumeUsable} 查询单个卷是否可用。
 */
public final class MediaStoreVolumeProbe {

    private MediaStoreVolumeProbe() {
    }

    private static final Logger2 log = DlnaUtils.getRendererWithName("VolumeProbe");

    /**
     * Set before the thread starts, so later calls return at once; nothing in this class resets
     * it.
     */
    private static volatile boolean sLoggedAll;

    /** 探测结果。 */
    public static final class Result {
        /** 实际用于查询的卷名（与 MediaStoreBrowser 所用保持一致）。 */
        public final String volumeName;
        /** 该卷名是否出现在 MediaStore 当前的外部卷列表中。 */
        public final boolean listed;
        /** 查询返回的行数；-1 表示查询失败或无游标。 */
        public final int rows;
        /** 查询抛出的异常（简短描述）；null 表示查询成功。 */
        public final String error;
        /** 该卷的路径（{@link StorageVolumeInfo#path}）。 */
        public final String path;

        public Result(String volumeName, boolean listed, int rows, String error, String path) {
            this.volumeName = volumeName;
            this.listed = listed;
            this.rows = rows;
            this.error = error;
            this.path = path;
        }

        /** 查询能正常执行（不抛错）即视为可用。 */
        public boolean isUsable() {
            return error == null;
        }

        @Override
        public String toString() {
            // Example output: "vol=external_primary listed=true rows=1 ok", with " path=..."
            // appended when a path is known.
            return "vol=" + volumeName
                    + " listed=" + listed
                    + " rows=" + rows
                    + (error != null ? " FAIL=" + error : " ok")
                    + (path != null ? " path=" + path : "");
        }
    }

    /** 缓存各卷探测结果（小写卷名 → 是否可用）。 */
    private static final Map<String, Boolean> sUsableCache =
            Collections.synchronizedMap(new LinkedHashMap<>());

    /** 指定卷当前是否可用（MediaStore 查询不报错）；有缓存时直接用缓存。 */
    public static boolean isVolumeUsable(Context context, String volumeName) {
        if (TextUtils.isEmpty(volumeName)) {
            return false;
        }
        // Lowercase keys make "External_Primary" and "external_primary" share one entry; probe
        // stores results under the same lowercase form.
        String key = volumeName.toLowerCase(Locale.US);
        Boolean cached = sUsableCache.get(key);
        if (cached != null) {
            return cached;
        }
        // Without a cache entry, only the mounted volume whose resolved name matches is probed. No
        // match returns false and caches nothing.
        List<StorageVolumeInfo> vols = StorageVolumeHelper.getMountedVolumesIgnorePath(context);
        for (StorageVolumeInfo v : vols) {
            if (key.equalsIgnoreCase(MediaStoreBrowser.volumeNameOf(context, v))) {
                return probe(context, v).isUsable();
            }
        }
        return false;
    }

    /**
     * 起一条后台线程逐卷探测并打印，只跑一次（{@link #sLoggedAll}）。
     */
    public static void logAllVolumes(Context c) {
        if (sLoggedAll) {
            return;
        }
        sLoggedAll = true;
        // Passing the application context keeps the probe thread from holding the caller's
        // shorter-lived context.
        Context app = c.getApplicationContext();
        new Thread(() -> logAllVolumesNow(app), "volume-probe").start();
    }

    /** 真正逐卷探测并打印（在探测线程上执行）。 */
    private static void logAllVolumesNow(Context c) {
        try {
            List<StorageVolumeInfo> vols = StorageVolumeHelper.getMountedVolumesIgnorePath(c);
            Set<String> attached = MediaStore.getExternalVolumeNames(c);
            log.info("attached media-store volumes: " + attached);
            for (StorageVolumeInfo v : vols) {
                Result r = probe(c, v);
                log.info("probe " + (v.removable ? "removable" : "built-in")
                        + " id=" + v.id + " primary=" + v.primary + " | " + r);
            }
        } catch (Throwable t) {
            log.error("logAllVolumes failed: " + t);
        }
    }

    /**
     * 实测该卷能否被 MediaProvider 查询，并把结果写入缓存。
     */
    public static Result probe(Context c, StorageVolumeInfo v) {
        String vol = MediaStoreBrowser.volumeNameOf(c, v);
        boolean listed = false;
        try {
            // listed is informational only; if the lookup fails it stays false, and it never
            // affects isUsable.
            for (String n : MediaStore.getExternalVolumeNames(c)) {
                if (n.equalsIgnoreCase(vol)) {
                    listed = true;
                    break;
                }
            }
        } catch (Throwable ignored) {
        }
        int rows = -1;
        String error = null;
        Cursor cursor = null;
        try {
            Uri files = MediaStore.Files.getContentUri(vol);
            String[] proj = {MediaStore.Files.FileColumns._ID};
            // 最小载荷：API 26+ 用 LIMIT 只取首条
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Bundle args = new Bundle();
                args.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = CompatApi.queryContent(c.getContentResolver(), files, proj, args);
            } else {
                cursor = c.getContentResolver().query(files, proj, null, null, null);
            }
            if (cursor != null) {
                rows = cursor.getCount();
            }
        } catch (Throwable t) {
            // Only a thrown exception sets error. A null cursor leaves rows at -1 but the result
            // still counts as usable.
            error = t.getClass().getSimpleName() + ": " + t.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Result r = new Result(vol, listed, rows, error, v.path);
        // Each probe overwrites the entry, including probes from logAllVolumesNow, so later
        // isVolumeUsable calls see the latest result.
        sUsableCache.put(vol.toLowerCase(Locale.US), r.isUsable());
        return r;
    }
}
