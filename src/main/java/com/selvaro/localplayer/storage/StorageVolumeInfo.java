package com.selvaro.localplayer.storage;

import android.os.storage.StorageVolume;
import android.text.TextUtils;

import java.io.File;

/** 一个存储卷的快照（来自 StorageManager）。 */
public final class StorageVolumeInfo {

    /** "primary" for the primary volume, else the uuid. */
    public final String id;
    public final String uuid;
    public final String description;
    /** Mount path, e.g. /storage/1234-ABCD; null when the platform does not expose it. */
    public final String path;
    public final boolean primary;
    public final boolean removable;
    public final StorageVolume rawVolume;

    public StorageVolumeInfo(String id, String uuid, String description, String path,
                             boolean primary, boolean removable, StorageVolume rawVolume) {
        this.id = id;
        this.uuid = uuid;
        this.description = description;
        this.path = path;
        this.primary = primary;
        this.removable = removable;
        this.rawVolume = rawVolume;
    }

    /** True when the mount path can be listed with java.io.File. */
    public boolean hasAccessiblePath() {
        return !TextUtils.isEmpty(path) && new File(path).canRead();
    }

    @Override
    public String toString() {
        return "StorageVolumeInfo{id=" + id + ", desc=" + description + ", path=" + path
                + ", primary=" + primary + ", removable=" + removable + "}";
    }
}
