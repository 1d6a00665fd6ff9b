/*
 * Receives the positive-button click of a storage prompt and hands the chosen target to
 * UsbStorageEntry, together with the dialog and the button index.
 */
package com.selvaro.localplayer;

import android.app.Activity;
import android.content.DialogInterface;

import com.selvaro.localplayer.storage.MediaStoreBrowser;
import com.selvaro.localplayer.storage.StorageVolumeInfo;

/** Thin DialogInterface.OnClickListener that delegates to static action. */
public final class UsbStorageChoiceListener implements DialogInterface.OnClickListener {
    /**
     * 0 means target is a MediaStoreBrowser.Root; any other value means a StorageVolumeInfo, and a
     * mismatch fails the cast.
     */
    public final int kind;
    public final Activity activity;
    public final Object target;

    public UsbStorageChoiceListener(Activity activity, Object target, int kind) {
        this.kind = kind; this.activity = activity; this.target = target;
    }

    @Override public void onClick(DialogInterface d, int w) {
        if (kind == 0) {
            UsbStorageEntry.onRootChosen(activity, (MediaStoreBrowser.Root) target, d, w);
        } else {
            UsbStorageEntry.onVolumeChosen(activity, (StorageVolumeInfo) target, d, w);
        }
    }
}
