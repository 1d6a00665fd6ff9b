/*
 * Checks that FileSorter.sort keeps folders ahead of files and orders each group by name, size or
 * date, in either direction. sorted() sorts the same five items each time and returns their names
 * in the resulting order.
 */
package com.selvaro.localplayer.util;

import static org.junit.Assert.*;

import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.SortBy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class FileSorterTest {
    static List<String> sorted(SortBy by, boolean asc) {
        // The fixed input order is two folders (Zed and alpha, both size 0) and three files. Sizes
        // and dates are chosen so that each key gives a different order.
        List<FileItem> list = new ArrayList<>(Arrays.asList(
                FileItem.build("b.mp3", "/u/b.mp3", "/u", 30, 100, false),
                FileItem.build("Zed", "/u/Zed", "/u", 0, 50, true),
                FileItem.build("A.jpg", "/u/A.jpg", "/u", 20, 300, false),
                FileItem.build("alpha", "/u/alpha", "/u", 0, 400, true),
                FileItem.build("c.mkv", "/u/c.mkv", "/u", 10, 200, false)));
        FileSorter.sort(list, by, asc);
        List<String> names = new ArrayList<>();
        for (FileItem f : list) names.add(f.getName());
        return names;
    }

    @Test
    public void foldersFirstThenByKeyInEitherDirection() {
        // Folders stay ahead of files in both directions. Names compare without regard to case, so
        // alpha precedes Zed and A.jpg precedes b.mp3.
        assertEquals(Arrays.asList("alpha", "Zed", "A.jpg", "b.mp3", "c.mkv"), sorted(SortBy.NAME, true));
        assertEquals(Arrays.asList("Zed", "alpha", "c.mkv", "b.mp3", "A.jpg"), sorted(SortBy.NAME, false));
        // The two folders tie on size 0 and keep their input order, Zed before alpha. The files go
        // by size: 10, 20, 30.
        assertEquals("equal keys keep their order", Arrays.asList("Zed", "alpha", "c.mkv", "A.jpg", "b.mp3"), sorted(SortBy.SIZE, true));
        // Descending date puts alpha (400) before Zed (50), then the files at 300, 200 and 100.
        assertEquals(Arrays.asList("alpha", "Zed", "A.jpg", "c.mkv", "b.mp3"), sorted(SortBy.DATE, false));
    }
}
