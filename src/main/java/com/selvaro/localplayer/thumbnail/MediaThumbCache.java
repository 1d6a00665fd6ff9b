/*
 * Keeps a disk cache of square JPEG thumbnails for media items and supplies the sampled decoders
 * that produce their source bitmaps. init must run first: it sets the shared directory sDir, and
 * lookups, writes and trims return early or fail until it is set. A caller decodes a bitmap,
 * passes it to storeSquare, which crops it to a 256 square and writes it through a temp file and a
 * rename, and later finds it again with findCached. trimNow deletes the oldest files until the
 * count and byte limits hold; it runs once on a background thread from init and again on every
 * 64th write.
 */
package com.selvaro.localplayer.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import com.selvaro.localplayer.model.FileItem;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 通用媒体缩略图磁盘缓存（独立缓存目录）。键取 MD5(path)，文件名带 lastModified，源变更自然失效。
 * 存 256 边长中心裁切 JPEG。
 *
 * <p>线程模型：解码/写盘在调用方执行；磁盘层容量由本类在写盘时分摊淘汰。</p>
 */
public final class MediaThumbCache {

    private static final Logger2 log = DlnaUtils.getRendererWithName("MediaThumbCache");

    private static final String DIR_NAME = "media_thumbs";
    private static final String SUFFIX = ".jpg";
    private static final String TMP_SUFFIX = ".tmp";
    public static final int THUMB_SIZE = 256;
    /**
     * trimNow checks these two limits together: 64 MiB of .jpg files and 4000 files; going over
     * either one starts eviction.
     */
    private static final long MAX_BYTES = 64L * 1024 * 1024;
    private static final int MAX_FILES = 4000;

    /**
     * volatile so that the unlocked null checks in init and the early returns elsewhere see the
     * directory once another thread has set it.
     */
    private static volatile File sDir;
    /** 写盘计数，分摊触发 LRU 淘汰的频率（避免每次写入都 listFiles）。 */
    private static int sWriteCounter;

    private MediaThumbCache() {
    }

    public static void init(Context context) {
        // Fast path without locking; callers that find the directory already set also skip
        // starting the trim thread below.
        if (sDir != null) return;
        synchronized (MediaThumbCache.class) {
            if (sDir == null) {
                File d = new File(context.getApplicationContext().getCacheDir(), DIR_NAME);
                //noinspection ResultOfMethodCallIgnored
                d.mkdirs();
                sDir = d;
            }
        }
        // 后台线程做容量扫描，不阻塞前台。
        new Thread(MediaThumbCache::trimNow, "thumb-cache-trim").start();
    }

    /** 已存在缓存缩略图文件则返回，否则 null（不触发生成）。 */
    public static File findCached(FileItem item) {
        // Before init there is no directory, so nothing counts as cached.
        if (sDir == null) return null;
        File f = thumbFileFor(item);
        return f.isFile() ? f : null;
    }

    /** 把已生成的 bitmap 中心裁切 256 再落盘；调用方不接管 bitmap 生命周期。返回是否成功。 */
    public static boolean storeSquare(FileItem item, Bitmap source) {
        // The crop is recycled in finally only when it is a separate bitmap, so the caller's
        // source stays usable even if the crop returned the source itself.
        Bitmap square = centerCropSquare(source, THUMB_SIZE);
        try {
            return square != null && write(thumbFileFor(item), square);
        } finally {
            if (square != null && square != source) square.recycle();
        }
    }

    // ===== 内部：裁切 / 存盘 / 淘汰 =====

    public static File thumbFileFor(FileItem item) {
        // The name is the 32-character hex MD5 of the path plus the source's lastModified, as in
        // "<md5>_<lastModified>.jpg". When the source's timestamp changes, the lookup misses, and
        // the old file stays until trimNow removes it.
        String name = md5(item.getPath()) + "_" + item.getLastModified() + SUFFIX;
        return new File(sDir, name);
    }

    /** 从中心取边长不超过 size 的方形；小于 size 时放大到 size。 */
    public static Bitmap centerCropSquare(Bitmap src, int size) {
        try {
            int w = src.getWidth(), h = src.getHeight();
            if (w <= 0 || h <= 0) return null;
            // side is the shorter edge capped at size, so large images are cut rather than
            // downscaled: a 1000x800 bitmap gives side 256 at x=372, y=272, a full-resolution 256
            // square from the middle.
            int side = Math.min(w, h);
            if (side > size) {
                side = size;
            }
            // 从中心取方形
            int x = (w - side) / 2;
            int y = (h - side) / 2;
            Bitmap cropped = Bitmap.createBitmap(src, x, y, side, side);
            // Only images whose shorter edge is below size reach scaling: 200x300 gives side 200
            // at x=0, y=50, which is then enlarged to 256x256.
            if (side == size) return cropped;
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, size, size, true);
            // createScaledBitmap may hand back its input, so only a separate crop is recycled and
            // the returned bitmap stays valid.
            if (scaled != cropped) {
                cropped.recycle();
            }
            return scaled;
        } catch (Throwable t) {
            log.error("centerCropSquare failed -> " + t);
            return null;
        }
    }

    /** 把图画到深灰底色的不透明 256 方形上。 */
    private static Bitmap toOpaqueSquare(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(0xFF202020);
        canvas.drawBitmap(src, null, new RectF(0f, 0f, THUMB_SIZE, THUMB_SIZE), new Paint());
        return out;
    }

    public static boolean write(File target, Bitmap bmp) {
        if (sDir == null) return false;
        // The temp name (target name, ".tmp", nanoTime) lacks the .jpg ending that findCached and
        // trimNow match, so a partly written file is never seen; concurrent writers of the same
        // target each get their own temp file.
        File tmp = new File(sDir, target.getName() + TMP_SUFFIX + System.nanoTime());
        boolean ok = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 85, out)) {
                out.flush();
                out.close();
                out = null;
                // A failed rename still counts as success when the target already exists, for
                // example when another writer produced the same thumbnail.
                if (tmp.renameTo(target) || target.exists()) {
                    ok = true;
                }
            }
        } catch (Throwable t) {
            log.error("write thumb failed: " + target.getName() + " -> " + t);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ignore) {
                }
            }
            // After a successful rename the temp name no longer exists and this delete does
            // nothing; otherwise it removes the leftover.
            tmp.delete();
            // Runs after failures too, so every write attempt advances the trim counter.
            trimIfNeeded();
        }
        return ok;
    }

    private static void trimIfNeeded() {
        // 每写 N 次才触发一次容量扫描（分摊），避免每次写都 listFiles。
        if ((++sWriteCounter & 0x3F) != 0) return;
        trimNow();
    }

    /**
     * 实际的 LRU 淘汰。应在后台线程调用（启动时由 init 后台触发、写盘摊销时触发），
     * 内部 listFiles + 按 lastModified 排序可能上千次 stat，不宜在 UI 线程跑。
     */
    public static void trimNow() {
        if (sDir == null) return;
        try {
            // Only .jpg files count toward the limits; .tmp files still being written are left
            // out.
            File[] files = sDir.listFiles(f -> f.isFile() && f.getName().endsWith(SUFFIX));
            if (files == null || files.length == 0) return;
            long total = 0;
            for (File f : files) total += f.length();
            if (files.length <= MAX_FILES && total <= MAX_BYTES) return;
            // Oldest modification time first, so the files written longest ago are deleted first.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified)); // 旧的在前
            int removed = 0;
            for (File f : files) {
                // Both limits are checked before each deletion. With 4010 files under 64 MiB,
                // exactly the 10 oldest go; with fewer files but 70 MiB in total, files go until
                // the total is 64 MiB or less.
                if (files.length - removed <= MAX_FILES && total <= MAX_BYTES) break;
                long len = f.length();
                // A failed delete neither counts as removed nor lowers the total, so the loop
                // moves on to the next file.
                if (f.delete()) {
                    removed++;
                    total -= len;
                }
            }
            log.info("trim thumbs: removed=" + removed + " remain=" + (files.length - removed) + " bytes=" + total);
        } catch (Throwable t) {
            // ignore
        }
    }

    // ===== 图片解码：采样 + 方向修正（不触发任何 UI/GL）=====

    /** 解码 content:// 或文件路径，按目标尺寸采样；文件路径的图会按 EXIF 旋转/翻转。 */
    public static Bitmap decodeImageSampled(Context context, String pathOrUri, int targetSize) {
        if (!pathOrUri.startsWith("content://")) {
            return decodeImageSampled(pathOrUri, targetSize);
        }
        ParcelFileDescriptor pfd = null;
        try {
            Uri uri = Uri.parse(pathOrUri);
            BitmapFactory.Options bo = new BitmapFactory.Options();
            bo.inJustDecodeBounds = true;
            pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            if (pfd == null) return null;
            try {
                BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, bo);
            } finally {
                try {
                    pfd.close();
                } catch (Throwable ignore) {
                }
                // Cleared so that the outer finally does not close the same descriptor a second
                // time.
                pfd = null;
            }
            if (bo.outWidth <= 0 || bo.outHeight <= 0) return null;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Samples toward twice the thumbnail size (512 for 256), so the later crop still has
            // enough detail.
            opt.inSampleSize = computeSample(bo.outWidth, bo.outHeight, targetSize * 2);
            // Opened again so that the full decode reads from a fresh descriptor rather than the
            // one used for the bounds pass.
            pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            if (pfd == null) return null;
            return BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, opt);
        } catch (Throwable t) {
            return null;
        } finally {
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /** 从字节数组解码并采样（封面字节等）。 */
    public static Bitmap decodeBytesSampled(byte[] data, int targetSize) {
        try {
            BitmapFactory.Options bo = new BitmapFactory.Options();
            bo.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bo);
            // Bytes that cannot be decoded leave no positive dimensions, so the method returns
            // null before the full decode.
            if (bo.outWidth <= 0 || bo.outHeight <= 0) return null;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = computeSample(bo.outWidth, bo.outHeight, targetSize * 2);
            return BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Bitmap decodeImageSampled(String path, int targetSize) {
        try {
            BitmapFactory.Options bo = new BitmapFactory.Options();
            bo.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bo);
            if (bo.outWidth <= 0 || bo.outHeight <= 0) return null;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = computeSample(bo.outWidth, bo.outHeight, targetSize * 2);
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bmp = BitmapFactory.decodeFile(path, opt);
            return bmp == null ? null : applyExifRotation(path, bmp);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Doubles sample until the longer side divided by it fits target, so the result is a power of
     * two. For 4000x3000 with target 512 it tries 1, 2, 4 and then 8, because 4000/8=500 is at
     * most 512; an image already within target keeps 1.
     */
    private static int computeSample(int w, int h, int target) {
        int maxSide = Math.max(w, h);
        int sample = 1;
        while (maxSide / sample > target) sample *= 2;
        return Math.max(1, sample);
    }

    /**
     * 旋转/翻转图片使之按 EXIF 方向正确显示。用 {@link ExifInterface}（带路径），
     * 对缺失/损坏 EXIF、异常方向值一律静默跳过，绝不抛出。
     */
    private static Bitmap applyExifRotation(String path, Bitmap bmp) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (Throwable t) {
            return bmp; // 损坏 EXIF / 文件不可读：直接用原图
        }
        // A missing tag defaults to normal, and normal orientation returns the same bitmap without
        // making a copy.
        if (orientation == ExifInterface.ORIENTATION_NORMAL) return bmp;
        Matrix m = new Matrix();
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            m.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            m.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            m.postRotate(270);
        } else if (orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL) {
            m.postScale(-1, 1);
        } else if (orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL) {
            m.postScale(1, -1);
        } else if (orientation == ExifInterface.ORIENTATION_TRANSPOSE) {
            // Transpose and transverse are a quarter turn followed by a horizontal mirror.
            m.postRotate(90);
            m.postScale(-1, 1);
        } else if (orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
            m.postRotate(270);
            m.postScale(-1, 1);
        } else {
            return bmp; // 未知/异常方向值：不应用变换
        }
        try {
            // createBitmap with a matrix moves the transformed bounds to the origin, so negative
            // scales about (0,0) still give a visible image; 90 and 270 swap width and height.
            Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            // The input is recycled only when a new bitmap was made; if the transform fails, the
            // original is returned intact.
            if (rotated != bmp) {
                bmp.recycle();
            }
            return rotated;
        } catch (Throwable t) {
            return bmp;
        }
    }

    private static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Each byte becomes two lowercase hex digits, high nibble first, which gives 32
            // characters for the 16-byte digest.
            byte[] bytes = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Throwable t) {
            // If MD5 or UTF-8 is unavailable, the key falls back to the hex form of
            // String.hashCode.
            return Integer.toHexString(s.hashCode());
        }
    }

    /**
     * Same filter that trimNow uses: regular files ending in .jpg, so .tmp names fail it.
     */
    public static boolean isThumbFile(File f) { return f.isFile() && f.getName().endsWith(SUFFIX); }
}
