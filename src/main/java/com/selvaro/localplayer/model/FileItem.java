package com.selvaro.localplayer.model;

import com.selvaro.localplayer.util.MediaMimeUtils;

import java.io.File;

/**
 * 浏览列表中的一项：本地文件、MediaStore content:// 条目、SAF 文档或目录位置。
 * 相等性只看 path。
 */
public class FileItem {

    private final String mName;
    private final String mPath;
    private final String mParentPath;
    private final long mSize;
    private final long mLastModified;
    private final boolean mFolder;
    private MediaType mMediaType;
    private String mMimeType;

    private FileItem(String name, String path, String parentPath, long size,
                     long lastModified, boolean folder) {
        mName = name;
        mPath = path;
        mParentPath = parentPath;
        mSize = size;
        mLastModified = lastModified;
        mFolder = folder;
        // Folders are OTHER; files get the type guessed from the name's extension.
        mMediaType = folder ? MediaType.OTHER : MediaMimeUtils.getMediaType(name);
    }

    public static FileItem build(String name, String path, String parentPath, long size,
                                 long lastModifiedMs, boolean folder) {
        return new FileItem(name, path, parentPath, size, lastModifiedMs, folder);
    }

    public static FileItem fromFile(File f) {
        boolean dir = f.isDirectory();
        return new FileItem(f.getName(), f.getAbsolutePath(), f.getParent(),
                dir ? 0L : f.length(), f.lastModified(), dir);
    }

    public String getName() { return mName; }
    public String getPath() { return mPath; }
    public String getParentPath() { return mParentPath; }
    public long getSize() { return mSize; }
    public long getLastModified() { return mLastModified; }
    public boolean isFolder() { return mFolder; }
    public MediaType getMediaType() { return mMediaType; }
    public void setMediaType(MediaType type) { mMediaType = type; }
    public String getMimeType() { return mMimeType; }
    public void setMimeType(String mimeType) { mMimeType = mimeType; }

    public boolean isMediaFile() {
        return !mFolder && mMediaType != null && mMediaType.isMedia();
    }

    /** Key for thumbnail queues: a changed file gives a new key. */
    public String getThumbKey() {
        return mPath + "_" + mLastModified;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FileItem && String.valueOf(mPath).equals(String.valueOf(((FileItem) o).mPath));
    }

    @Override
    public int hashCode() {
        return String.valueOf(mPath).hashCode();
    }

    @Override
    public String toString() {
        return mPath;
    }
}
