/*
 * Checks MediaThumbCache against the app's cache after init(ctx). Each thumbnail file name is
 * derived from an item's path and modification time. A stored square thumbnail is found again by
 * findCached. centerCropSquare yields THUMB_SIZE on each side. trimNow removes the oldest files by
 * modification time.
 */
package com.selvaro.localplayer.thumbnail;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import com.selvaro.localplayer.model.FileItem;
import java.io.File;
import java.io.RandomAccessFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaThumbCacheTest {
    @Test
    public void keysFollowPathAndMtimeAndTrimDropsOldest() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        MediaThumbCache.init(ctx);
        FileItem item = FileItem.build("a.jpg", "/usb/a.jpg", "/usb", 10, 1000, false);
        File f = MediaThumbCache.thumbFileFor(item);
        // The name is 32 hex digits, then _ and the item's modification time (1000 here). A
        // different mtime or a different path gives a different file.
        assertTrue(f.getName(), f.getName().matches("[0-9a-f]{32}_1000\\.jpg"));
        assertNotEquals(f, MediaThumbCache.thumbFileFor(FileItem.build("a.jpg", "/usb/a.jpg", "/usb", 10, 2000, false)));
        assertNotEquals(f, MediaThumbCache.thumbFileFor(FileItem.build("a.jpg", "/usb2/a.jpg", "/usb2", 10, 1000, false)));

        Bitmap src = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // A 400x200 source is stored as a square thumbnail, then found under that same file name.
        assertTrue(MediaThumbCache.storeSquare(item, src));
        assertEquals(f, MediaThumbCache.findCached(item));
        Bitmap square = MediaThumbCache.centerCropSquare(src, MediaThumbCache.THUMB_SIZE);
        // A 400x200 source comes out 256 by 256 after cropping and scaling.
        assertEquals(256, square.getWidth());
        assertEquals(256, square.getHeight());

        File dir = f.getParentFile();
        // The thumbnail is made the oldest file (mtime 1000). Three 30 MiB files with mtimes 2000
        // to 2002 are added beside it, 90 MiB in all.
        f.setLastModified(1000);
        for (int i = 0; i < 3; i++) {
            try (RandomAccessFile big = new RandomAccessFile(new File(dir, "big" + i + ".jpg"), "rw")) {
                big.setLength(30L * 1024 * 1024);
            }
            new File(dir, "big" + i + ".jpg").setLastModified(2000 + i);
        }
        // The two oldest files go, the thumbnail and then big0, while big1 and big2 stay.
        MediaThumbCache.trimNow();
        assertFalse("oldest dropped", f.exists());
        assertFalse(new File(dir, "big0.jpg").exists());
        assertTrue(new File(dir, "big1.jpg").exists());
        assertTrue(new File(dir, "big2.jpg").exists());
    }
}
