package com.selvaro.localplayer.storage;

import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

/**
 * SAF 目录位置字符串：{@code saf:<tree uri>|<document id>}。
 * 文档 id 采用 externalstorage 的 {@code <uuid>:<相对路径>} 形式，父目录由 id 截取得到。
 */
public final class SafLocations {

    private static final String PREFIX = "saf:";

    private SafLocations() {
    }

    public static boolean isSafLocation(String s) {
        return s != null && s.startsWith(PREFIX) && s.indexOf('|') > 0;
    }

    public static String build(String treeUri, String docId) {
        return PREFIX + treeUri + "|" + docId;
    }

    /** Location of the tree's root directory. */
    public static String rootOf(String treeUri) {
        return build(treeUri, DocumentsContract.getTreeDocumentId(Uri.parse(treeUri)));
    }

    public static String treeUriOf(String loc) {
        return isSafLocation(loc) ? loc.substring(PREFIX.length(), loc.indexOf('|')) : null;
    }

    public static String docIdOf(String loc) {
        return isSafLocation(loc) ? loc.substring(loc.indexOf('|') + 1) : null;
    }

    private static String treeDocIdOf(String loc) {
        return DocumentsContract.getTreeDocumentId(Uri.parse(treeUriOf(loc)));
    }

    /** "1234-ABCD:Music" gives "1234-ABCD". */
    public static String volumeUuidOf(String loc) {
        String docId = docIdOf(loc);
        int colon = docId == null ? -1 : docId.indexOf(':');
        return colon > 0 ? docId.substring(0, colon) : docId;
    }

    /** The path below the granted tree root, e.g. "Rock/Live"; "" at the root. */
    public static String relativeOf(String loc) {
        if (!isSafLocation(loc)) return "";
        String docId = docIdOf(loc);
        String root = treeDocIdOf(loc);
        String rel = docId.startsWith(root) ? docId.substring(root.length()) : docId;
        return StorageRouter.normalizeRel(rel);
    }

    /** Parent directory location; null at the tree root. */
    public static String parentOf(String loc) {
        if (!isSafLocation(loc)) return null;
        String docId = docIdOf(loc);
        String root = treeDocIdOf(loc);
        if (TextUtils.equals(docId, root)) return null;
        String parent = parentDocId(docId);
        if (parent == null || parent.length() < root.length()) parent = root;
        return build(treeUriOf(loc), parent);
    }

    /** "uuid:a/b" gives "uuid:a", "uuid:a" gives "uuid:"; null when there is no parent. */
    static String parentDocId(String docId) {
        int colon = docId.indexOf(':');
        int slash = docId.lastIndexOf('/');
        if (slash > colon) return docId.substring(0, slash);
        if (colon >= 0 && colon < docId.length() - 1) return docId.substring(0, colon + 1);
        return null;
    }
}
