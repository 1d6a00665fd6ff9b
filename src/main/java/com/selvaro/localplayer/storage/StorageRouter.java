package com.selvaro.localplayer.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * 存储模式选择与 MediaStore 位置字符串。
 * <p>Android 11+ 没有"所有文件访问权限"时走 MediaStore，否则走 java.io.File。
 * MediaStore 位置形如 {@code mediastore://<卷名>/<相对目录>}。
 */
public final class StorageRouter {

    public static final String MODE_MEDIASTORE = "mediastore";
    public static final String MODE_LEGACY = "legacy";
    private static final String PREFIX = "mediastore://";

    private StorageRouter() {
    }

    public static boolean isMediaStore(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !ExternalStorageHelper.hasFullAccess(context);
    }

    public static String mode(Context context) {
        return isMediaStore(context) ? MODE_MEDIASTORE : MODE_LEGACY;
    }

    public static boolean isMediaStoreLocation(String path) {
        return path != null && path.startsWith(PREFIX);
    }

    public static String buildLocation(String volume, String rel) {
        return PREFIX + volume + "/" + normalizeRel(rel);
    }

    /** The MediaStore volume of a location; null for anything else. */
    public static String volumeOf(String location) {
        if (!isMediaStoreLocation(location)) return null;
        String rest = location.substring(PREFIX.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /** The relative directory of a location without leading or trailing '/'; never null. */
    public static String relativeOf(String location) {
        if (!isMediaStoreLocation(location)) return "";
        String rest = location.substring(PREFIX.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? "" : normalizeRel(rest.substring(slash + 1));
    }

    /** "Music/Rock/" and "/Music/Rock" both give "Music/Rock"; null gives "". */
    public static String normalizeRel(String rel) {
        if (rel == null) return "";
        int start = 0;
        int end = rel.length();
        while (start < end && rel.charAt(start) == '/') start++;
        while (end > start && rel.charAt(end - 1) == '/') end--;
        return rel.substring(start, end);
    }

    /** Volume of a MediaStore item (content://media/<volume>/...) or of a SAF document uri. */
    public static String volumeOfContentUri(String uri) {
        if (uri == null || !uri.startsWith("content://")) return null;
        Uri u = Uri.parse(uri);
        List<String> seg = u.getPathSegments();
        if ("media".equals(u.getAuthority())) {
            return seg.isEmpty() ? null : seg.get(0);
        }
        // SAF: tree/<uuid:rel>/document/<uuid:rel>; the uuid is the volume.
        String docId = seg.size() >= 4 ? seg.get(3) : (seg.size() >= 2 ? seg.get(1) : null);
        if (docId == null) return null;
        int colon = docId.indexOf(':');
        return colon > 0 ? docId.substring(0, colon) : null;
    }

    /**
     * One key per volume for comparisons: a MediaStore volume name, a SAF uuid or a mount path
     * (/storage/1234-ABCD) all give "1234-abcd"; the primary volume gives "external_primary".
     */
    static String volumeKey(String s) {
        if (TextUtils.isEmpty(s)) return null;
        String key;
        if (isMediaStoreLocation(s)) {
            key = volumeOf(s);
        } else if (SafLocations.isSafLocation(s)) {
            key = SafLocations.volumeUuidOf(s);
        } else if (s.startsWith("content://")) {
            key = volumeOfContentUri(s);
        } else if (s.startsWith("/")) {
            String[] seg = s.split("/");
            if (seg.length > 2 && "storage".equals(seg[1])) key = seg[2];
            else if (seg.length > 3 && "mnt".equals(seg[1]) && "media_rw".equals(seg[2])) key = seg[3];
            else key = s;
        } else {
            key = s;
        }
        if (key == null) return null;
        key = key.toLowerCase(Locale.US);
        return "emulated".equals(key) || "primary".equals(key) || "external".equals(key) ? "external_primary" : key;
    }

    /**
     * True when pathOrLoc (a path or a location) lies on the volume vol (a mount path or a
     * volume name). A plain path under a non-storage mount matches by path prefix.
     */
    public static boolean isSameVolume(String pathOrLoc, String vol) {
        if (pathOrLoc == null || vol == null) return false;
        if (pathOrLoc.startsWith("/") && vol.startsWith("/")
                && (pathOrLoc.equals(vol) || pathOrLoc.startsWith(vol.endsWith("/") ? vol : vol + "/"))) {
            return true;
        }
        String a = volumeKey(pathOrLoc);
        return a != null && a.equals(volumeKey(vol));
    }

    public static boolean isSameVolumeOfContentUri(String contentUri, String vol) {
        String a = volumeKey(volumeOfContentUri(contentUri));
        return a != null && a.equals(volumeKey(vol));
    }
}
