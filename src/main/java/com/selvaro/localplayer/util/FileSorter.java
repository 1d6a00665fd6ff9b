/*
 * Sorts file item lists in place with folders first, and finds an item's index by exact path.
 */
package com.selvaro.localplayer.util;

import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.SortBy;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class FileSorter {

    private FileSorter() {}

    /**
     * Folders stay ahead of files in both directions because the folder check returns before the
     * ascending flag negates the result. SIZE and DATE compare numerically, every other SortBy by
     * case-insensitive name; Collections.sort is stable, so ties keep their prior order. A null
     * sortBy throws once two items of the same kind are compared.
     */
    public static void sort(List<FileItem> list, final SortBy sortBy, final boolean ascending) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Collections.sort(list, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem a, FileItem b) {
                boolean aFolder = a.isFolder();
                boolean bFolder = b.isFolder();
                if (aFolder != bFolder) {
                    return aFolder ? -1 : 1;
                }

                int result;
                switch (sortBy) {
                    case SIZE:
                        result = Long.compare(a.getSize(), b.getSize());
                        break;
                    case DATE:
                        result = Long.compare(a.getLastModified(), b.getLastModified());
                        break;
                    default:
                        result = a.getName().compareToIgnoreCase(b.getName());
                        break;
                }

                return ascending ? result : -result;
            }
        });
    }

    /** 在列表中按文件路径查找下标，未找到返回 -1。 */
    public static int indexOfPath(List<FileItem> list, String path) {
        // Returns the first match; equality is exact and case-sensitive.
        if (list == null || path == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (path.equals(list.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }
}
