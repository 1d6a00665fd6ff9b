/*
 * Reads title, artist, album, embedded art and a same-named cover image for an audio file path or
 * content URI. read derives a fallback title from the file name, lets non-empty, non-garbled
 * retriever tags override it, splits an artist-title pattern when no artist is known, then looks
 * for a cover. readAsync runs read on a new thread and hands the result to a Callback on the main
 * thread.
 */
package com.selvaro.localplayer.util;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selvaro.localplayer.storage.MediaStoreSidecar;

import java.io.File;

/**
 * 音频元数据读取工具类。
 *
 * <p>根据音乐文件路径，检索内嵌元数据（标题/艺人/专辑），
 * 并在音乐所在目录下查找可能存在的同名外部专辑封面。
 *
 */
public final class AudioMetadataReader {

    private static final Logger2 log = DlnaUtils.getRendererWithName("AudioMetadataReader");

    private AudioMetadataReader() {
    }

    public interface Callback {
        void onMetadataRead(AudioMetadata meta, String requestedPath);
    }

    /**
     * title, artist and album start empty and stay non-null; coverFilePath and embeddedArt stay
     * null unless found; success is true only when the retriever pass finished without throwing.
     */
    public static class AudioMetadata {
        public String title = "";
        public String artist = "";
        public String album = "";
        public String coverFilePath;
        public Bitmap embeddedArt;
        public boolean success;
    }

    /**
     * 将歌名里的音轨号前缀去掉：<br/>
     * 例如 "01 - 小雨点" -> "小雨点"，<br/>
     * "Disc1-02-课" -> "课"。
     */
    public static String stripLeadingTrackNo(String title) {
        String t = title.trim();
        // 优先尝试去掉 "CD1 - xxx.wav" 这种前缀
        t = t.replaceFirst("^(?i)((cd|disc)\\s*\\d{1,2})\\s*[-_、.．\\s]+", "").trim();

        // 再去掉 "01 - xxx" 这种前缀
        t = t.replaceFirst("^\\d{1,3}\\s*[-_、.．]\\s*", "").trim();

        return t;
    }

    /** 返回不含扩展名的文件名。 */
    public static String baseName(String name) {
        // Only the last path segment is kept and only the last extension dropped: 'dir/a.b.mp3'
        // gives 'a.b', and '.cover' stays whole because a dot at index 0 is ignored.
        File f = new File(name);
        String fileName = f.getName(); // 提取文件名部分
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex > 0) {
            return fileName.substring(0, dotIndex);
        }
        return fileName;
    }

    /**
     * 识别是否是文件名格式：最多切成2个可识别的 歌手 - 歌名
     */
    public static String[] extractArtistAndTitle(String fileBaseName) {
        if (TextUtils.isEmpty(fileBaseName)) {
            return new String[]{"", ""};
        }
        // 通用分割：按 "-" "--" "—" "/" 等分隔
        String[] parts = fileBaseName.split("\\s*(--|—|[-/])\\s*", 2);
        if (parts.length >= 2) {
            return new String[]{parts[0].trim(), parts[1].trim()};
        }
        return new String[]{"", fileBaseName.trim()};
    }

    public static void readAsync(final Context context, final String dataPath, Callback callback) {
        readAsync(context, dataPath, null, callback);
    }

    /**
     * Starts a new thread per call; the callback runs on the main thread and receives dataPath as
     * requestedPath, never displayPath.
     */
    public static void readAsync(final Context context, final String dataPath, final String displayPath, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                readAndPost(context, dataPath, displayPath, callback);
            }
        }).start();
    }

    private static void readAndPost(Context context, String dataPath, String displayPath, Callback callback) {
        AudioMetadata meta = read(context, dataPath, displayPath);
        Handler main = new Handler(Looper.getMainLooper());
        deliver(main, callback, meta, dataPath);
    }

    private static void deliver(Handler main, final Callback callback,
                                final AudioMetadata meta, final String dataPath) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onMetadataRead(meta, dataPath);
            }
        });
    }

    public static AudioMetadata read(Context context, String dataPath) {
        return read(context, dataPath, null);
    }

    public static AudioMetadata read(Context context, String dataPath, String displayPath) {
        AudioMetadata meta = new AudioMetadata();

        // A display path, when given, supplies the file name for the fallback title and the cover
        // lookup, while dataPath is what the retriever opens.
        String lookupDisplayPath = TextUtils.isEmpty(displayPath) ? dataPath : displayPath;
        meta.title = stripLeadingTrackNo(baseName(lookupDisplayPath));
        meta.artist = "";
        meta.album = "";

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (dataPath.startsWith("content://")) {
                mmr.setDataSource(context, Uri.parse(dataPath));
            } else {
                mmr.setDataSource(context, Uri.fromFile(new File(dataPath)));
            }
            String t = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String a = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            String alb = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            log.debug("mmr raw title=" + t + " artist=" + a + " album=" + alb
                    + " fallback=" + lookupDisplayPath);

            // A tag replaces the name-derived value only when non-empty and not mostly question
            // marks, so garbled tags keep the fallback.
            if (!TextUtils.isEmpty(t) && !looksLossy(t)) {
                meta.title = t;
            }
            if (!TextUtils.isEmpty(a) && !looksLossy(a)) {
                meta.artist = a;
            }
            if (!TextUtils.isEmpty(alb) && !looksLossy(alb)) {
                meta.album = alb;
            }

            byte[] art = mmr.getEmbeddedPicture();
            if (art != null && art.length > 0) {
                meta.embeddedArt = BitmapFactory.decodeByteArray(art, 0, art.length);
            }
            meta.success = true;
        } catch (Throwable t) {
            meta.success = false;
            log.error("read id3 failed: " + dataPath + " -> " + t);
        } finally {
            try {
                mmr.release();
            } catch (Throwable ignore) {
            }
        }

        // 当 ID3 歌手字段为空时，根据标题来进行一次兜底切分：
        // 如 "歌手 - 歌名"。
        if (TextUtils.isEmpty(meta.artist)) {
            String[] parts = extractArtistAndTitle(meta.title);
            if (!TextUtils.isEmpty(parts[0])) {
                meta.artist = parts[0];
                meta.title = parts[1];
            }
        }

        meta.coverFilePath = findCover(context, dataPath, displayPath);
        return meta;
    }

    /** 判断文本是否可能因编码错乱而失真（大量 '?' 或替换字符等）。 */
    private static boolean looksLossy(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        int bad = 0;
        int total = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                continue;
            }
            total++;
            if (c == '?' || c == '\uFFFD') {
                bad++;
            }
        }
        // 出现“?”字符占比较高，通常是 ID3 标签编码错乱的信号
        return bad > 0 && bad * 2 >= total;
    }

    /** 在音乐所在的目录下搜索与当前文件同名的外部封面文件。 */
    private static String findCover(Context context, String dataPath, String displayPath) {
        String lookupDisplayPath = TextUtils.isEmpty(displayPath) ? dataPath : displayPath;
        if (dataPath.startsWith("content://")) {
            return MediaStoreSidecar.findSameNameImageUri(context, dataPath, lookupDisplayPath);
        }
        return findSameNameCover(dataPath);
    }

    /** 在音乐所在的目录下搜索与当前文件同名的外部封面文件。 */
    private static String findSameNameCover(String musicPath) {
        File f = new File(musicPath);
        File parent = f.getParentFile();
        if (parent == null) {
            return null;
        }
        String base = baseName(musicPath);
        String[] exts = {".jpg", ".jpeg", ".png"};
        for (String ext : exts) {
            File file = new File(parent, base + ext);
            if (file.exists() && file.isFile()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
