package com.selvaro.localplayer.storage;

import app.dlna.DlnaUtils;

import app.media.CompatApi;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.selvaro.localplayer.model.CueSheet;
import com.selvaro.localplayer.model.MediaType;
import com.selvaro.localplayer.util.MediaMimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.audio.Logger2;

/**
 * 为音频定位同目录的 CUE 工单。
 * <p>
 * 宽松匹配：只要某个 {@code .cue} 能匹配待播的音频文件，或该目录里恰好有 1 首音频，就启用。
 * 匹配由 {@link CueSheet#matchesAudioFile} 完成。
 * <p>
 * 三种来源，按待播音频的 URI 形态分流：
 * <ul>
 *   <li><b>MediaStore</b>：其余 {@code content://} URI → 凭 RELATIVE_PATH 查询 Files 表。</li>
 *   <li><b>SAF</b>：SAF 文档 URI → 直接枚举兄弟子项。</li>
 *   <li><b>普通 File</b>：其余本地路径 → {@code listFiles}。</li>
 * </ul>
 * <p>
 * 可能抛异常的地方（provider query / 文件 IO）都收进 try/catch，定位不到或出错时返回 null。
 * 涉及 provider 查询与文件 IO，可能阻塞。
 */
public final class CueLocator {

    private static final Logger2 log = DlnaUtils.getRendererWithName("CueLocator");

    /** Android 11+ 的 ContentResolver 查询参数键 exclude-media（经 Bundle 传给 query）。 */
    private static final String KEY_EXCLUDE_MEDIA = "android:query-arg-exclude-media";

    /** 读取 cue 的上限（字节），防超大文件。 */
    private static final int MAX_CUE_BYTES = 512 * 1024;

    /**
     * No instances; every entry point is static.
     */
    private CueLocator() {
    }

    /**
     * Swallows close failures so that a finally block calling it never replaces the method's
     * return value or a caught exception; null is ignored so it can run when the query itself
     * threw before a cursor existed.
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor == null) return;
        try { cursor.close(); } catch (Throwable ignored) {}
    }

    // ==================== SQL 收集 ====================

    /**
     * 执行 query 并把首列（_id）汇入 {@code ids}，返回收集到的行数；出错时记日志并返回已收集的行数。
     */
    private static int collectIds(ContentResolver resolver, Uri uri, String[] projection,
                                   String selection, String[] selArgs, Set<Long> ids) {
        // count is the number of rows this query returned, including ids already in the set, so it
        // can exceed how much ids grew; queryCueRows logs it to compare the two query paths.
        int count = 0;
        Cursor cursor = null;
        try {
            // A null cursor is treated as zero rows.
            cursor = resolver.query(uri, projection, selection, selArgs, null);
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                count++;
            }
        } catch (Throwable t) {
            // Rows added before the failure stay in ids and are still counted.
            log.error("query cue rows failed: " + t);
        } finally {
            closeCursor(cursor);
        }
        return count;
    }

    /** 统计该目录下的音频文件数（RELATIVE_PATH 相等 + media_type=AUDIO；只看同目录、不递归，供是否启用用）。 */
    private static int countAudios(ContentResolver resolver, Uri filesUri, String relDir) {
        // relDir is compared as given, with no trailing slash added. Any query error or null
        // cursor yields 0, and with 0 pick selects nothing unless a sheet matched by name.
        String sel = MediaStore.Files.FileColumns.RELATIVE_PATH + " = ? AND "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + " = ?";
        String[] args = {relDir, String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO)};
        Cursor c = null;
        try {
            c = resolver.query(filesUri, new String[]{MediaStore.Files.FileColumns._ID}, sel, args, null);
            return c != null ? c.getCount() : 0;
        } catch (Throwable t) {
            log.error("countAudios failed: " + t);
            return 0;
        } finally {
            closeCursor(c);
        }
    }

    // ==================== 入口 ====================

    /**
     * 在待播音频所在目录下为它定位 CUE（宽松匹配）；定位不到返回 null。可能阻塞（读盘 IO / provider query）。
     * 待播音频 {@code audioPath} 是 SAF 文档 URI、MediaStore URI 或普通文件路径之一。
     *
     * @param ctx        上下文（MediaStore / SAF 需要）。
     * @param audioPath  待播音频的路径或 content URI。
     * @param audioName  待播音频文件名（用于 {@link CueSheet#matchesAudioFile} 匹配）。
     */
    public static CueSheet findFor(Context ctx, String audioPath, String audioName) {
        try {
            if (SafSidecar.isSafDocumentUri(audioPath)) {
                return findForSafDocument(ctx, audioPath, audioName);
            }
            if (audioPath.startsWith("content://")) {
                return findForContentUri(ctx, audioPath, audioName);
            }
            // For a plain path the parent directory is listed and the file's own name is the
            // matching key; a path with no parent gives a null dir, which findForDir turns into
            // null.
            File f = new File(audioPath);
            return findForDir(f.getParentFile(), f.getName());
        } catch (Throwable t) {
            // Any throwable from the three branches is logged and turned into null, so callers
            // only need a null check.
            log.error("findFor failed: " + audioPath + " -> " + t);
            return null;
        }
    }

    // ==================== MediaStore 来源：同目录收集（RELATIVE_PATH）====================

    private static CueSheet findForContentUri(Context ctx, String audioUriStr, String audioName) {
        // The volume name selects which MediaStore Files table is queried; an empty one stops the
        // lookup.
        String volume = StorageRouter.volumeOfContentUri(audioUriStr);
        if (TextUtils.isEmpty(volume)) {
            log.error("cue(store): 非法 URI " + audioUriStr);
            return null;
        }
        ContentResolver cr = ctx.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri(volume);

        // 以该资源的 RELATIVE_PATH 作为同目录的判定键。
        String rel = MediaStoreSidecar.relativePathOf(ctx, audioUriStr);
        if (rel == null) {
            log.error("cue(store): 取不到 RELATIVE_PATH " + audioUriStr);
            return null;
        }
        // filesUri and rel are passed on so queryCueRows can look for .cue rows in the same
        // directory.
        List<Uri> cueRows = queryCueRows(cr, filesUri, rel);
        if (cueRows.isEmpty()) {
            // MediaProvider 可能不索引非媒体文件，找不到时直接放弃。
            log.info("cue(store): dir=" + rel + " 无 cue 可见（MediaProvider 过滤？）");
            return null;
        }

        // 只有真正解析通过（CueSheet.parse 非空、有 track）的 cue 才参与启用判定；顺便记下第一张作为候选。
        CueSheet matched = null, main = null;
        int parsed = 0;
        for (Uri row : cueRows) {
            byte[] bytes = readAll(cr, row);
            if (bytes == null) continue;
            CueSheet sheet = CueSheet.parse(bytes);
            if (sheet == null || sheet.tracks.isEmpty()) continue;
            parsed++;
            if (main == null) main = sheet;
            // audioName may be empty here; then no sheet can match, and only the single-audio rule
            // in pick can select one.
            if (matched == null && !TextUtils.isEmpty(audioName) && sheet.matchesAudioFile(audioName)) {
                matched = sheet;
            }
        }
        // 已有点名待播音频的 cue 时不再统计音频数。
        int audios = matched != null ? 1 : countAudios(cr, filesUri, rel);
        // Example: two parsed cues, neither naming the track, and countAudios returns 1, so pick
        // returns the first parsed sheet; with 3 audios it returns null.
        CueSheet chosen = pick(matched, main, audios);
        log.info("cue(store): dir=" + rel + " cueRows=" + cueRows.size() + " parsed=" + parsed
                + " audios=" + audios + " picked=" + (chosen != null) + " tracks=" + (chosen != null ? chosen.tracks.size() : 0));
        return chosen;
    }

    // ==================== 普通文件来源：按兄弟取 ====================

    /**
     * 在给定目录下定位 CUE（宽松匹配）。
     */
    public static CueSheet findForDir(File dir, String audioName) {
        // Unlike the SAF and MediaStore routes, an empty audioName returns null at once here, so
        // the single-audio rule is never reached.
        if (dir == null || TextUtils.isEmpty(audioName)) return null;
        File[] files = dir.listFiles();
        // File.listFiles gives null when dir is not a directory or cannot be read.
        if (files == null) return null;

        CueSheet matched = null, main = null;
        int cueCount = 0, audios = 0;
        for (File file : files) {
            // Subdirectories are skipped, so the counts cover this folder only.
            if (!file.isFile()) continue;
            String name = file.getName();
            if (isCueName(name)) {
                cueCount++;
                CueSheet sheet = CueSheet.parseFile(file);
                // 只有真正解析通过（非空、至少 1 轨）的 cue 才参与启用判定。
                if (sheet == null || sheet.tracks.isEmpty()) continue;
                if (main == null) main = sheet;
                if (matched == null && sheet.matchesAudioFile(audioName)) matched = sheet;
            } else if (MediaMimeUtils.getMediaType(name) == MediaType.AUDIO) {
                audios++;
            }
        }
        // Example: one.flac plus a cue that does not name it gives matched=null, main=that sheet
        // and audios=1, so the sheet is used; add two.flac and nothing is picked.
        CueSheet chosen = pick(matched, main, audios);
        log.info("cue(file): dir=" + dir.getName() + " cues=" + cueCount + " audios=" + audios + " picked=" + (chosen != null));
        return chosen;
    }

    // ==================== SAF 来源：按兄弟取 ====================

    private static CueSheet findForSafDocument(Context ctx, String audioDocUri, String audioName) {
        // Siblings come from SafSidecar; an empty list ends the lookup before any parsing.
        List<SafSidecar.Child> children = SafSidecar.listSiblings(ctx, audioDocUri);
        if (children.isEmpty()) {
            log.info("cue(saf): 同目录无子项 " + audioDocUri);
            return null;
        }
        CueSheet matched = null, main = null;
        int cueCount = 0, audios = 0, parsed = 0;
        for (SafSidecar.Child child : children) {
            if (child.dir) continue;
            if (isCueName(child.name)) {
                cueCount++;
                // Reads at most MAX_CUE_BYTES (512 * 1024 = 524288) per sheet. A null result skips
                // the sheet without counting it as parsed.
                byte[] bytes = SafSidecar.readAll(ctx, child.uri, MAX_CUE_BYTES);
                if (bytes == null) continue;
                CueSheet sheet = CueSheet.parse(bytes);
                if (sheet == null || sheet.tracks.isEmpty()) continue;
                parsed++;
                if (main == null) main = sheet;
                if (matched == null && !TextUtils.isEmpty(audioName) && sheet.matchesAudioFile(audioName)) {
                    matched = sheet;
                }
            } else if (MediaMimeUtils.getMediaType(child.name) == MediaType.AUDIO) {
                audios++;
            }
        }
        CueSheet chosen = pick(matched, main, audios);
        log.info("cue(saf): cues=" + cueCount + " parsed=" + parsed + " audios=" + audios + " picked=" + (chosen != null)
                + " tracks=" + (chosen != null ? chosen.tracks.size() : 0));
        return chosen;
    }

    // ==================== 公共规则 ====================

    private static boolean isCueName(String name) {
        // Case-insensitive suffix test done with Locale.US so locale-specific lowercasing cannot
        // change the result; e.g. ALBUM.CUE matches.
        return name.toLowerCase(Locale.US).endsWith(".cue");
    }

    /**
     * 启用判定：(a) 点名待播音频的 cue 优先；(b) 该目录只有 1 首音频时，第一张解析成功的 cue 也启用；
     * 其余情况不启用。
     */
    private static CueSheet pick(CueSheet matched, CueSheet main, int audios) {
        // A name match wins even when the folder has many audios. Without one, main is used only
        // for audios == 1; for example, audios 0 or 2 gives null.
        if (matched != null) return matched;
        if (audios == 1 && main != null) return main;
        return null;
    }

    // ==================== SQL 收集 ====================

    /**
     * 收集 RELATIVE_PATH 等于该目录、文件名以 {@code .cue} 结尾的行。
     * <p>
     * 两路并集（{@code _id} 去重）：<br>
     * 1) 普通查询。<br>
     * 2) Android 11+ 上附加 exclude-media 参数的同条件查询；不可用时只记日志。
     */
    private static List<Uri> queryCueRows(ContentResolver resolver, Uri filesUri, String relDir) {
        // The same selection and arguments are used for both queries, so their rows can be unioned
        // by _id.
        String selection = MediaStore.Files.FileColumns.RELATIVE_PATH + " = ? AND "
                + MediaStore.Files.FileColumns.DISPLAY_NAME + " LIKE ?";
        String[] selectionArgs = {relDir, "%.cue"};
        String[] projection = {MediaStore.Files.FileColumns._ID};

        // LinkedHashSet drops ids returned by both queries while keeping the order in which rows
        // first arrived, so the plain query's rows come first.
        Set<Long> ids = new LinkedHashSet<>();
        int fromPlain = collectIds(resolver, filesUri, projection, selection, selectionArgs, ids);
        // exclude-media 经 Bundle 查询，仅 API 30+ 可用。
        int fromExclude = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle excludeArgs = new Bundle();
            excludeArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            excludeArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            // This key is set only in the Bundle form on API 30+. If the provider rejects the
            // query, the catch below keeps the plain query's rows.
            excludeArgs.putBoolean(KEY_EXCLUDE_MEDIA, true);
            Cursor c = null;
            try {
                // CompatApi.queryContent receives the Bundle form of the query; only this path
                // carries the exclude-media flag.
                c = CompatApi.queryContent(resolver, filesUri, projection, excludeArgs);
                while (c != null && c.moveToNext()) {
                    ids.add(c.getLong(0));
                    fromExclude++;
                }
            } catch (Throwable t) {
                // 该查询不可用时只记日志，沿用普通查询的结果
                log.info("cue(store): exclude-media 查询不可用 -> " + t);
            } finally {
                closeCursor(c);
            }
        }
        log.info("cue(store): rows plain=" + fromPlain + " withNonMedia=" + fromExclude
                + " union=" + ids.size() + " rel=" + relDir);

        List<Uri> uris = new ArrayList<>(ids.size());
        // Each id becomes a row URI under filesUri, which readAll opens through the same resolver.
        for (Long id : ids) uris.add(ContentUris.withAppendedId(filesUri, id));
        return uris;
    }

    /**
     * Opens the row through the ContentResolver and copies it in 8 KiB chunks until the end of the
     * stream or the size cap; a null stream or any error gives null.
     */
    private static byte[] readAll(ContentResolver resolver, Uri uri) {
        InputStream in = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                log.error("open cue failed(null): " + uri);
                return null;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int read, total = 0;
            // The cap is tested before each read, so the bytes kept can run past MAX_CUE_BYTES by
            // up to 8191; a read returning 0 or -1 ends the loop.
            while (total < MAX_CUE_BYTES && (read = in.read(buf)) > 0) {
                bos.write(buf, 0, read);
                total += read;
            }
            return bos.toByteArray();
        } catch (Throwable t) {
            log.error("read cue failed: " + uri + " -> " + t);
            return null;
        } finally {
            if (in != null) try { in.close(); } catch (Throwable ignored) {}
        }
    }
}
