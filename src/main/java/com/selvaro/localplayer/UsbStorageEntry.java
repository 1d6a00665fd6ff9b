/*
 * Detects external media and either prompts the user or opens UsbMediaActivity.
 * StorageRouter.isMediaStore chooses the backend: MediaStore roots or mounted removable volumes. A
 * prompt offers only the first entry found. Its positive button builds a UsbStorageChoiceListener,
 * kind 0 for a root and 1 for a volume, which calls back into onRootChosen or onVolumeChosen.
 * Every launch ends in launchWithRoot, which sets the root path and description extras on the
 * intent and uses a matching SAF grant's location when one exists.
 */
package com.selvaro.localplayer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.selvaro.localplayer.storage.ExternalStorageHelper;
import com.selvaro.localplayer.storage.MediaStoreBrowser;
import com.selvaro.localplayer.storage.SafRootStore;
import com.selvaro.localplayer.storage.StorageRouter;
import com.selvaro.localplayer.storage.StorageVolumeHelper;
import com.selvaro.localplayer.storage.StorageVolumeInfo;

import java.util.List;

import net.basicgo.unicast.R;

/**
 * Lightweight USB/SD detection + dialog prompt launcher.
 */
public final class UsbStorageEntry {

    /**
     * The same request code goes to both requestPermissions and
     * ExternalStorageHelper.requestAccess, so one result handler can match either request.
     */
    public static final int REQ_STORAGE_PERMISSION = 26113;

    private UsbStorageEntry() {}

    /** Dialog callback for a chosen MediaStore root. */
    public static void onRootChosen(Activity activity, MediaStoreBrowser.Root root, DialogInterface dialog, int which) {
        chooseRoot(activity, root, dialog, which);
    }

    /** Dialog callback for a chosen removable volume. */
    public static void onVolumeChosen(Activity activity, StorageVolumeInfo volume, DialogInterface dialog, int which) {
        chooseVolume(activity, volume, dialog, which);
    }

    /** Check for media and show a prompt if any is detected. Requests access first if it is missing. */
    public static void checkAndPrompt(Activity activity) {
        // Permission requests do not block, so listRoots runs at once with whatever access is
        // already held.
        if (StorageRouter.isMediaStore(activity)) {
            // Request media permissions if not yet granted
            requestMediaPermissionsIfNeeded(activity);
            List<MediaStoreBrowser.Root> roots = MediaStoreBrowser.listRoots(activity);
            // Nothing is shown when no root is found; when several exist, only the first is
            // offered.
            if (roots.isEmpty()) return;
            showMediaPrompt(activity, roots.get(0));
            return;
        }
        // The access request is started but not awaited, and volume detection goes on right away.
        if (!ExternalStorageHelper.hasFullAccess(activity)) {
            ExternalStorageHelper.requestAccess(activity, REQ_STORAGE_PERMISSION);
        }
        List<StorageVolumeInfo> volumes = StorageVolumeHelper.getMountedRemovableVolumes(activity);
        // An empty list shows no prompt; with two volumes, only volumes.get(0) is offered.
        if (volumes.isEmpty()) return;
        showPrompt(activity, volumes.get(0));
    }

    /** Returns true if any external media (MediaStore root or removable volume) is detected. */
    public static boolean hasMountedRemovable(Context context) {
        // Uses the same backend choice as checkAndPrompt but requests nothing and shows no UI.
        if (StorageRouter.isMediaStore(context)) {
            return !MediaStoreBrowser.listRoots(context).isEmpty();
        }
        return !StorageVolumeHelper.getMountedRemovableVolumes(context).isEmpty();
    }

    /** Launch UsbMediaActivity directly with the first removable volume, if any. */
    public static void launch(Activity activity) {
        if (StorageRouter.isMediaStore(activity)) {
            // In MediaStore mode no root is given, so the intent carries neither extra.
            launchWithRoot(activity, null, null);
            return;
        }
        List<StorageVolumeInfo> volumes = StorageVolumeHelper.getMountedRemovableVolumes(activity);
        // With no volume mounted, null takes the same path and the intent carries no extras.
        launch(activity, volumes.isEmpty() ? null : volumes.get(0));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a null or empty value leaves out its extra
     * instead of storing it.
     */
    private static void launchWithRoot(Activity activity, @Nullable String rootLocation, @Nullable String rootTag) {
        Intent intent = new Intent(activity, UsbMediaActivity.class);
        if (!TextUtils.isEmpty(rootTag)) {
            intent.putExtra("extra_volume_desc", rootTag);
        }
        if (!TextUtils.isEmpty(rootLocation)) {
            // If a SAF grant covers this root, reuse its location as StorageRouter root.
            SafRootStore.Row row = SafRootStore.findForStorageRoot(activity, rootLocation);
            // With no matching row the raw location is stored, so a volume path without a grant
            // passes through unchanged.
            intent.putExtra("extra_root_path",
                    row != null ? row.location() : rootLocation);
        }
        activity.startActivity(intent);
    }

    // ----- Event callbacks -----

    /** Called when a volume is mounted -- prompt the user. */
    public static void onMounted(Activity activity) {
        // A mount runs the full detection again, including any permission or access request.
        checkAndPrompt(activity);
    }

    /** Called when a volume is removed -- show Toast notification. */
    public static void onRemoved(Activity activity) {
        Toast.makeText(activity, R.string.usb_media_removed, Toast.LENGTH_SHORT).show();
    }

    // ----- internal -----

    private static void requestMediaPermissionsIfNeeded(Activity activity) {
        // Below Android 10 (Q) nothing is requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        // API 33 and later ask for the three per-type media read permissions; API 29 to 32 ask for
        // READ_EXTERNAL_STORAGE.
        String[] perms = Build.VERSION.SDK_INT >= 33
                ? new String[]{
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES
                }
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String p : perms) {
            // The first permission not granted triggers one request for the whole array and ends
            // the loop; if all are granted, nothing is requested.
            if (activity.checkSelfPermission(p)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(perms, REQ_STORAGE_PERMISSION);
                return;
            }
        }
    }

    private static void showPrompt(Activity activity, StorageVolumeInfo volume) {
        // A null or empty description falls back to the volume path for the message.
        String desc = TextUtils.isEmpty(volume.description) ? volume.path : volume.description;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.usb_media_detect_title)
                .setMessage(activity.getString(R.string.usb_media_detect_msg, desc))
                .setPositiveButton(R.string.usb_media_detect_enter,
                        new UsbStorageChoiceListener(activity, volume, 1))
                .setNegativeButton(R.string.usb_media_detect_cancel, null)
                .create().show();
    }

    private static void chooseVolume(Activity activity, StorageVolumeInfo volume, DialogInterface dialog, int which) {
        // A volume from the prompt is passed on as given, so it takes the path and description
        // branch of launch.
        launch(activity, volume);
    }

    /**
     * null opens the activity with no extras; otherwise the volume path becomes the root location
     * and its description the tag.
     */
    public static void launch(Activity activity, @Nullable StorageVolumeInfo preferred) {
        if (preferred == null) {
            launchWithRoot(activity, null, null);
        } else {
            launchWithRoot(activity, preferred.path, preferred.description);
        }
    }

    private static void showMediaPrompt(Activity activity, MediaStoreBrowser.Root root) {
        // Mirrors showPrompt but falls back to the root location when the description is null or
        // empty.
        String label = TextUtils.isEmpty(root.description) ? root.location : root.description;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.usb_media_detect_title)
                .setMessage(activity.getString(R.string.usb_media_detect_msg, label))
                .setPositiveButton(R.string.usb_media_detect_enter,
                        new UsbStorageChoiceListener(activity, root, 0))
                .setNegativeButton(R.string.usb_media_detect_cancel, null)
                .create().show();
    }

    private static void chooseRoot(Activity activity, MediaStoreBrowser.Root root, DialogInterface dialog, int which) {
        // The location may still be replaced in launchWithRoot by a matching SAF grant's location.
        launchWithRoot(activity, root.location, root.description);
    }
}
