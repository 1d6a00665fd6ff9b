/*
 * Keeps the document trees the user granted through the picker, as a JSON array of {tree, uuid,
 * name} objects in the private "saf_roots" preferences. handleResult takes the persistable read
 * grant from a picker result, derives the volume uuid from the tree's document id and picks a
 * display name, then replaces any row with the same tree URI and saves the list. remove drops a
 * row and releases its grant. Every lookup rereads the whole list and compares volumes through
 * StorageRouter.volumeKey, so a uuid, mount path or location can find the same row.
 */
package com.selvaro.localplayer.storage;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** 已授权的 SAF 目录树，持久化在 SharedPreferences（saf_roots）。 */
public final class SafRootStore {

    private static final Logger2 log = DlnaUtils.getRendererWithName("SafRootStore");
    private static final String PREFS = "saf_roots";
    private static final String KEY_ROWS = "rows";

    private SafRootStore() {
    }

    public static final class Row {
        public final String treeUri;
        /** Volume uuid from the tree's document id, e.g. "1234-ABCD" or "primary". */
        public final String volumeUuid;
        public final String displayName;

        public Row(String treeUri, String volumeUuid, String displayName) {
            this.treeUri = treeUri;
            this.volumeUuid = volumeUuid;
            this.displayName = displayName;
        }

        /** SafLocations location of the tree root. */
        public String location() {
            return SafLocations.rootOf(treeUri);
        }
    }

    public static List<Row> list(Context ctx) {
        List<Row> rows = new ArrayList<>();
        try {
            // A missing key reads as "[]" and gives an empty list; on a parse error the rows read
            // so far are returned.
            JSONArray arr = new JSONArray(ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getString(KEY_ROWS, "[]"));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                // "tree" is required, so a row without it throws and ends the read there; "uuid"
                // and "name" fall back to "" through optString.
                rows.add(new Row(o.getString("tree"), o.optString("uuid"), o.optString("name")));
            }
        } catch (Throwable t) {
            log.error("read saf roots failed: " + t);
        }
        return rows;
    }

    private static void save(Context ctx, List<Row> rows) {
        JSONArray arr = new JSONArray();
        try {
            for (Row r : rows) {
                arr.put(new JSONObject().put("tree", r.treeUri).put("uuid", r.volumeUuid)
                        .put("name", r.displayName));
            }
        } catch (Throwable t) {
            log.error("write saf roots failed: " + t);
        }
        // The whole list is rewritten on each save; apply() updates the in-memory preferences at
        // once, so a list() right after sees the new rows.
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_ROWS, arr.toString()).apply();
    }

    /** Takes the persistable grant from an ACTION_OPEN_DOCUMENT_TREE result and stores it. */
    public static Row handleResult(Context ctx, Intent data) {
        Uri tree = data == null ? null : data.getData();
        // A cancelled picker (null intent or no data) returns null and stores nothing.
        if (tree == null) return null;
        try {
            // A failed grant is only logged; the row is still stored below.
            ctx.getContentResolver().takePersistableUriPermission(tree,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Throwable t) {
            log.warn("takePersistableUriPermission failed: " + t);
        }
        String docId;
        try {
            // A URI that is not a tree throws here, so it returns null before anything is saved.
            docId = DocumentsContract.getTreeDocumentId(tree);
        } catch (Throwable t) {
            log.error("not a tree uri: " + tree);
            return null;
        }
        int colon = docId.indexOf(':');
        // For docId "1234-ABCD:Music" the uuid is "1234-ABCD", and for "primary:" it is "primary";
        // an id with no colon, or one that starts with a colon, is used whole.
        String uuid = colon > 0 ? docId.substring(0, colon) : docId;
        // The name is the provider's display name for the tree's root document.
        String name = queryDisplayName(ctx, DocumentsContract.buildDocumentUriUsingTree(tree, docId));
        if (TextUtils.isEmpty(name)) {
            // With no provider name, the description of the volume whose uuid matches ignoring
            // case is used; when several match, the last one wins.
            for (StorageVolumeInfo v : StorageVolumeHelper.getAllVolumes(ctx)) {
                if (uuid.equalsIgnoreCase(v.uuid) && !TextUtils.isEmpty(v.description)) name = v.description;
            }
        }
        // If no name was found, the uuid doubles as the display name.
        Row row = new Row(tree.toString(), uuid, TextUtils.isEmpty(name) ? uuid : name);
        List<Row> rows = list(ctx);
        // Walking backwards keeps indexes valid while removing; granting the same tree again
        // replaces the old row and moves it to the end.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).treeUri.equals(row.treeUri)) rows.remove(i);
        }
        rows.add(row);
        save(ctx, rows);
        return row;
    }

    private static String queryDisplayName(Context ctx, Uri doc) {
        try (Cursor c = ctx.getContentResolver().query(doc,
                new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (Throwable t) {
            log.warn("query tree name failed: " + t);
        }
        return null;
    }

    /**
     * Returns the first stored row on the same volume, or null for null or empty input and when no
     * row matches.
     */
    public static Row findByVolumeUuid(Context ctx, String uuid) {
        String key = StorageRouter.volumeKey(uuid);
        if (key == null) return null;
        for (Row r : list(ctx)) {
            if (key.equals(StorageRouter.volumeKey(r.volumeUuid))) return r;
        }
        return null;
    }

    /** The grant for the volume of a mount path or MediaStore location, or null. */
    public static Row findForStorageRoot(Context ctx, String path) {
        // The path goes straight to volumeKey, which reduces /storage/<id>, /mnt/media_rw/<id>,
        // MediaStore and SAF locations to the same volume key.
        return findByVolumeUuid(ctx, path);
    }

    public static void remove(Context ctx, String treeUri) {
        List<Row> rows = list(ctx);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).treeUri.equals(treeUri)) rows.remove(i);
        }
        save(ctx, rows);
        // The row is saved away before the grant is released; a release failure is only logged.
        try {
            ctx.getContentResolver().releasePersistableUriPermission(Uri.parse(treeUri),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Throwable t) {
            log.warn("releasePersistableUriPermission failed: " + t);
        }
    }
}
