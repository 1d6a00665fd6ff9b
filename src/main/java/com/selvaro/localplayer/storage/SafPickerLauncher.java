/*
 * Builds the intent that opens the system folder picker for a document tree, starting at the
 * requested storage volume when it can. On API 29+ it matches the volume against StorageManager's
 * volumes by StorageRouter.volumeKey and uses that volume's own tree intent. Otherwise it builds a
 * plain ACTION_OPEN_DOCUMENT_TREE and, on API 26+, points its initial URI at the volume root. Read
 * and persistable grant flags are added in every case.
 */
package com.selvaro.localplayer.storage;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.DocumentsContract;

/** 构造 SAF 目录选择 Intent，尽量直接定位到指定卷的根。 */
public final class SafPickerLauncher {

    /**
     * Authority of the platform's external storage documents provider, used here to address a
     * volume root as the document "<uuid>:".
     */
    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";

    private SafPickerLauncher() {
    }

    /** volume is a MediaStore volume name or uuid; null opens the picker at its default place. */
    public static Intent buildIntent(Context context, String volume) {
        Intent intent = null;
        // volumeKey lowercases and folds "primary", "emulated" and "external" to
        // "external_primary"; a null or empty volume gives null and skips both targeted branches.
        String key = StorageRouter.volumeKey(volume);
        if (key != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (StorageVolumeInfo v : StorageVolumeHelper.getAllVolumes(context)) {
                // The primary volume is keyed through "primary" instead of its uuid, and both
                // sides go through volumeKey, so "1234-ABCD" matches "1234-abcd".
                if (key.equals(StorageRouter.volumeKey(v.primary ? "primary" : v.uuid))) {
                    intent = v.rawVolume.createOpenDocumentTreeIntent();
                    break;
                }
            }
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            if (key != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The provider's root ids are "primary" or the upper-case uuid, so key "1234-abcd"
                // gives the initial document "1234-ABCD:".
                String uuid = "external_primary".equals(key) ? "primary" : key.toUpperCase(java.util.Locale.US);
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                        DocumentsContract.buildDocumentUri(EXTERNAL_STORAGE_AUTHORITY, uuid + ":"));
            }
        }
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }
}
