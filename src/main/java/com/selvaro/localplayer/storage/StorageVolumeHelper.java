/*
 * Lists storage volumes from StorageManager (API 24+) as StorageVolumeInfo snapshots and filters
 * them. Every other lookup calls getAllVolumes again; below API 24 or when the query fails, that
 * list is empty, so the filters give empty lists and getPrimaryVolume gives null. Mount paths come
 * from getDirectory on API 30+ and, before that, from the getPath method through reflection.
 */
package com.selvaro.localplayer.storage;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 枚举存储卷（API 24+ 的 StorageManager.getStorageVolumes）。 */
public final class StorageVolumeHelper {

    private static final Logger2 log = DlnaUtils.getRendererWithName("StorageVolumeHelper");

    private StorageVolumeHelper() {
    }

    public static List<StorageVolumeInfo> getAllVolumes(Context context) {
        List<StorageVolumeInfo> out = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return out;
        try {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            for (StorageVolume v : sm.getStorageVolumes()) {
                String uuid = v.getUuid();
                String desc = null;
                // If the description cannot be read it stays null; the volume is still listed.
                try { desc = v.getDescription(context); } catch (Throwable ignored) {}
                // id is "primary" for the primary volume and the uuid otherwise; the uuid is kept
                // as reported and may be null.
                out.add(new StorageVolumeInfo(v.isPrimary() ? "primary" : uuid, uuid, desc,
                        pathOf(v), v.isPrimary(), v.isRemovable(), v));
            }
        } catch (Throwable t) {
            // Volumes added before the failure stay in the returned list.
            log.error("getAllVolumes failed: " + t);
        }
        return out;
    }

    private static String pathOf(StorageVolume v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File dir = v.getDirectory();
            // A null directory gives a null path, so hasAccessiblePath is false for that volume.
            return dir == null ? null : dir.getAbsolutePath();
        }
        try {
            // Before API 30 the path is only reachable through the hidden getPath().
            return (String) StorageVolume.class.getMethod("getPath").invoke(v);
        } catch (Throwable t) {
            // Any reflection failure gives a null path in the same way.
            return null;
        }
    }

    private static boolean isMounted(StorageVolumeInfo v) {
        String state = v.rawVolume.getState();
        // Read-only mounts count as mounted too.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /** Mounted volumes, whether or not their path can be read (MediaStore mode). */
    public static List<StorageVolumeInfo> getMountedVolumesIgnorePath(Context context) {
        List<StorageVolumeInfo> out = new ArrayList<>();
        for (StorageVolumeInfo v : getAllVolumes(context)) {
            if (isMounted(v)) out.add(v);
        }
        return out;
    }

    /** Mounted removable volumes whose path can be listed (legacy File mode). */
    public static List<StorageVolumeInfo> getMountedRemovableVolumes(Context context) {
        List<StorageVolumeInfo> out = new ArrayList<>();
        for (StorageVolumeInfo v : getMountedVolumesIgnorePath(context)) {
            // Non-removable volumes, and those with a null or unreadable path, are left out.
            if (v.removable && v.hasAccessiblePath()) out.add(v);
        }
        return out;
    }

    public static StorageVolumeInfo getPrimaryVolume(Context context) {
        for (StorageVolumeInfo v : getAllVolumes(context)) {
            // Returns the first volume flagged primary, or null if none is listed.
            if (v.primary) return v;
        }
        return null;
    }
}
