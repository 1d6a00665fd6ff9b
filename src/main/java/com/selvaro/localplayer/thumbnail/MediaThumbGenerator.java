/*
 * Turns one FileItem into a cached thumbnail. generate first asks MediaThumbPolicy, then picks a
 * source bitmap by media type, hands it to MediaThumbCache.storeSquare and recycles it afterwards,
 * since the cache does not take ownership of it. Images are decoded sampled through the cache's
 * decoders; audio tries embedded art, then a same-name image, then a folder cover; video grabs a
 * frame near one second. All work runs on the calling thread, and failures become false or null
 * rather than exceptions.
 */
package com.selvaro.localplayer.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.MediaType;
import com.selvaro.localplayer.storage.MediaStoreSidecar;

import java.io.File;
import java.util.Locale;

/**
 * 为可缩略图的文件生成缩略图并落盘。解码在调用方线程执行。
 *
 * <p>来源按媒体类型分发。content:// 的同名封面/文件夹封面交给 {@link MediaStoreSidecar}，
 * 文件路径则在同目录下按 File 查找。</p>
 *
 * <ul>
 *   <li>音频：内嵌封面(Metadata) → 同名图 → 文件夹封面 image</li>
 *   <li>视频：第 1 秒关键帧</li>
 *   <li>图片：采样解码 + EXIF 方向</li>
 * </ul>
 */
public final class MediaThumbGenerator {

    private static final Logger2 log = DlnaUtils.getRendererWithName("MediaThumbGenerator");

    /**
     * Microseconds, the unit getFrameAtTime takes: 1,000,000 µs is one second.
     */
    private static final long VIDEO_FRAME_US = 1000L * 1000L; // 第 1 秒

    private MediaThumbGenerator() {
    }

    /**
     * 为该文件生成缩略图并落盘。成功返回 true。该文件须 {@link MediaThumbPolicy#wantsThumbnail} 为真。
     */
    public static boolean generate(Context context, FileItem item) {
        // Folders, other media types and videos that fail the size or extension check return false
        // without opening any file.
        if (!MediaThumbPolicy.wantsThumbnail(item)) return false;
        Bitmap source = null;
        try {
            MediaType type = item.getMediaType();
            if (type == MediaType.IMAGE) {
                source = MediaThumbCache.decodeImageSampled(context, item.getPath(), MediaThumbCache.THUMB_SIZE);
            } else if (type == MediaType.AUDIO) {
                source = loadAudioCover(context, item.getPath(), item.getName());
            } else if (type == MediaType.VIDEO) {
                source = loadVideoFrame(context, item.getPath());
            } else {
                return false;
            }
            // No usable source, such as no cover found or a failed decode, reports false and
            // writes nothing.
            if (source == null) return false;
            boolean ok = MediaThumbCache.storeSquare(item, source);
            if (!ok) log.warn("store thumb failed: " + item.getPath());
            return ok;
        } catch (Throwable t) {
            log.error("generate thumb failed: " + item.getPath() + " -> " + t);
            return false;
        } finally {
            // The decoded source is owned here, because storeSquare recycles only its own crop; it
            // is released on every path.
            if (source != null) source.recycle();
        }
    }

    // ===== 音频：内嵌封面 → 同名封面 → 文件夹封面 =====

    private static Bitmap loadAudioCover(Context context, String path, String name) {
        // 1) 内嵌封面（content:// 与文件路径均支持 setDataSource）
        Bitmap embedded = readEmbeddedArt(context, path);
        if (embedded != null) return embedded;
        // 2) 同名封面图
        String coverPath;
        if (path.startsWith("content://")) {
            // For content uris the sidecar's same-name search comes first, then its folder-cover
            // lookup; no File scanning happens for them.
            coverPath = MediaStoreSidecar.findSameNameImageUri(context, path, name);
            if (coverPath == null) coverPath = MediaStoreSidecar.findDirCoverImageUri(context, path);
        } else {
            coverPath = findSameNameCover(path);
            if (coverPath == null) {
                // 3) 文件夹封面 image
                File dir = new File(path).getParentFile();
                // getParentFile returns null for a bare file name, and findDirCover then returns
                // null.
                coverPath = findDirCover(dir);
            }
        }
        if (coverPath == null) return null;
        // The cover, whether a uri or a path, goes through the image decoder, so a file-path cover
        // also gets EXIF orientation.
        return MediaThumbCache.decodeImageSampled(context, coverPath, MediaThumbCache.THUMB_SIZE);
    }

    // ===== 视频：第 1 秒关键帧 =====

    private static Bitmap loadVideoFrame(Context context, String path) {
        MediaMetadataRetriever r = null;
        try {
            r = new MediaMetadataRetriever();
            if (path.startsWith("content://")) {
                r.setDataSource(context, Uri.parse(path));
            } else {
                r.setDataSource(path);
            }
            // Tries the nearest sync frame first; if that gives nothing, it tries the exact
            // nearest frame.
            Bitmap frame = r.getFrameAtTime(VIDEO_FRAME_US, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                frame = r.getFrameAtTime(VIDEO_FRAME_US, MediaMetadataRetriever.OPTION_CLOSEST);
            }
            return frame;
        } catch (Throwable t) {
            log.warn("video frame failed: " + path + " -> " + t);
            return null;
        } finally {
            if (r != null) {
                try {
                    r.release();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    // ===== 同名封面 / 文件夹封面：File 级 scan（文件路径）=====

    /**
     * 同名封面图：同目录下与该文件主名同名的 .jpg/.jpeg/.png。命中返回其绝对路径。
     */
    private static String findSameNameCover(String path) {
        try {
            File f = new File(path);
            File dir = f.getParentFile();
            if (dir == null || !dir.isDirectory()) return null;
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            // Only the last extension is removed: "live.set.mp3" looks for "live.set.jpg", then
            // .jpeg, then .png, and the first existing file wins. A name whose only dot is its
            // first character is used whole.
            String base = dot > 0 ? name.substring(0, dot) : name;
            String[] exts = {".jpg", ".jpeg", ".png"};
            for (String ext : exts) {
                File cand = new File(dir, base + ext);
                if (cand.isFile()) return cand.getAbsolutePath();
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    /** 文件夹封面 image：按 DIR_COVER_NAMES 顺序优先（cover.jpg > folder.jpg > album.jpg > front.jpg …）。 */
    private static String findDirCover(File dir) {
        if (dir == null || !dir.isDirectory()) return null;
        File[] children = dir.listFiles();
        if (children == null) return null;
        // The outer loop runs over the wanted names, so list order sets the priority, not
        // directory order. With both folder.jpg and Cover.JPG present, Cover.JPG wins, because
        // names are lowercased with Locale.US before comparing.
        for (String want : DIR_COVER_NAMES) {
            for (File c : children) {
                if (c.isFile() && want.equals(c.getName().toLowerCase(Locale.US))) {
                    return c.getAbsolutePath();
                }
            }
        }
        return null;
    }

    private static final String[] DIR_COVER_NAMES = {
            "cover.jpg", "folder.jpg", "album.jpg", "front.jpg",
            "cover.png", "folder.png", "album.png", "front.png",
            "cover.jpeg", "folder.jpeg", "back.jpg", "cd.jpg"
    };

    /** 内嵌封面（ID3 APIC / MP4 covr / FLAC PICTURE）。 */
    private static Bitmap readEmbeddedArt(Context context, String path) {
        MediaMetadataRetriever r = null;
        try {
            r = new MediaMetadataRetriever();
            if (path.startsWith("content://")) {
                r.setDataSource(context, Uri.parse(path));
            } else {
                r.setDataSource(context, Uri.fromFile(new File(path)));
            }
            byte[] art = r.getEmbeddedPicture();
            // A file without embedded art gives null, so loadAudioCover falls through to cover
            // images.
            if (art == null || art.length == 0) return null;
            // Embedded bytes are decoded sampled toward 512 px, with no EXIF correction.
            return MediaThumbCache.decodeBytesSampled(art, MediaThumbCache.THUMB_SIZE);
        } catch (Throwable t) {
            return null;
        } finally {
            if (r != null) {
                try {
                    r.release();
                } catch (Throwable ignore) {
                }
            }
        }
    }
}
