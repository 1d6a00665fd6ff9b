/*
 * Finds and reads the files beside a document that was opened through a granted tree, for subtitle
 * and CUE lookup. isSafDocumentUri accepts only tree-scoped document URIs. listSiblings asks
 * SafLocations.parentDocId for the parent's document id and queries the provider for that parent's
 * children within the same tree. readAll reads a capped number of bytes. Query and read failures
 * are logged and give an empty or partial list, or null.
 */
package com.selvaro.localplayer.storage;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** SAF 文档的同目录查找（字幕、CUE）与读取。 */
public final class SafSidecar {

    private static final Logger2 log = DlnaUtils.getRendererWithName("SafSidecar");

    private SafSidecar() {
    }

    public static final class Child {
        public final String name;
        public final Uri uri;
        /**
         * True when the provider reports the directory MIME type for this child.
         */
        public final boolean dir;

        public Child(String name, Uri uri, boolean dir) {
            this.name = name;
            this.uri = uri;
            this.dir = dir;
        }
    }

    /** A document uri inside a granted tree: content://authority/tree/<id>/document/<id>. */
    public static boolean isSafDocumentUri(String s) {
        if (s == null || !s.startsWith("content://")) return false;
        List<String> seg = Uri.parse(s).getPathSegments();
        return seg.size() >= 4 && "tree".equals(seg.get(0)) && "document".equals(seg.get(2));
    }

    /** Children of the document's parent directory, the document itself included. */
    public static List<Child> listSiblings(Context ctx, String docUri) {
        List<Child> out = new ArrayList<>();
        if (!isSafDocumentUri(docUri)) return out;
        Uri doc = Uri.parse(docUri);
        String parent = SafLocations.parentDocId(DocumentsContract.getDocumentId(doc));
        // When SafLocations gives no parent id, the list is empty.
        if (parent == null) return out;
        // The tree is rebuilt from the document's own tree id, so each child URI made below stays
        // under that tree.
        Uri tree = DocumentsContract.buildTreeDocumentUri(doc.getAuthority(),
                DocumentsContract.getTreeDocumentId(doc));
        try (Cursor c = ctx.getContentResolver().query(
                DocumentsContract.buildChildDocumentsUriUsingTree(tree, parent),
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                        DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null)) {
            // Column indexes follow the projection: 0 is the document id, 1 the display name and 2
            // the MIME type.
            while (c != null && c.moveToNext()) {
                out.add(new Child(c.getString(1),
                        DocumentsContract.buildDocumentUriUsingTree(tree, c.getString(0)),
                        DocumentsContract.Document.MIME_TYPE_DIR.equals(c.getString(2))));
            }
        } catch (Throwable t) {
            // On failure the children added before the error are still returned.
            log.error("listSiblings failed: " + docUri + " -> " + t);
        }
        return out;
    }

    /** Sibling names for logs; directories end in '/'. */
    public static String dumpSiblings(Context ctx, String docUri) {
        StringBuilder sb = new StringBuilder("[");
        for (Child c : listSiblings(ctx, docUri)) {
            // A separator goes before every entry but the first; for example "[a.srt, sub/,
            // b.cue]", and no siblings give "[]".
            if (sb.length() > 1) sb.append(", ");
            sb.append(c.name).append(c.dir ? "/" : "");
        }
        return sb.append(']').toString();
    }

    /** At most max bytes of the document; null on failure. */
    public static byte[] readAll(Context ctx, Uri uri, int max) {
        try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Each read asks for at most the bytes still allowed, so the result never passes max;
            // with max 10000 it reads 8192 and then 1808. The loop ends at end of stream or when
            // read returns 0, and a max of 0 or less returns an empty array without reading.
            while (bos.size() < max && (n = in.read(buf, 0, Math.min(buf.length, max - bos.size()))) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } catch (Throwable t) {
            log.error("readAll failed: " + uri + " -> " + t);
            return null;
        }
    }
}
