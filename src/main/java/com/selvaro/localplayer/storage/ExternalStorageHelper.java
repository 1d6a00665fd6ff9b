/*
 * Checks for and requests broad external storage access. On API 30+ this means the
 * all-files-access settings page; on older releases it means runtime READ/WRITE permission
 * requests. hasFullAccess answers the check, requestAccess starts the system flow, and
 * ensureAccess combines the two. None of them waits for the user, so the outcome arrives later in
 * the calling Activity's result callbacks under the same requestCode.
 */
package com.selvaro.localplayer.storage;

import app.dlna.DlnaUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import app.compat.PermissionCompat;

import app.audio.Logger2;

/**
 * 外部（根）存储访问辅助：判断与申请。
 * <p>不同版本上得走不同的权限通道：
 * <ul>
 *   <li>Android 11+（R / API 30）：需要 {@link Manifest.permission#MANAGE_EXTERNAL_STORAGE}
 *       （"所有文件访问权限"），由用户在系统设置页手动授予。</li>
 *   <li>Android 10 及以下：运行时 {@link Manifest.permission#READ_EXTERNAL_STORAGE} +
 *       {@link Manifest.permission#WRITE_EXTERNAL_STORAGE}。</li>
 * </ul>
 * 本类只做"判断"和"拉起系统授权页"，授权结果回到 Activity 的
 * {@code onActivityResult}（Android 11+）/ {@code onRequestPermissionsResult}（旧版）。
 */
public final class ExternalStorageHelper {

    private static final Logger2 log = DlnaUtils.getRendererWithName("ExternalStorageHelper");

    private ExternalStorageHelper() {}

    /** 当前是否已拥有访问外部全量存储的权限。 */
    public static boolean hasFullAccess(Context ctx) {
        // On API 30+ the answer comes only from the all-files-access state, not from the runtime
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        // Below API 30 only WRITE_EXTERNAL_STORAGE is checked; READ is not consulted.
        return PermissionCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 拉起权限申请流程。
     *
     * @param act         申请发起方的 Activity（用于 startActivityForResult / requestPermissions）。
     * @param requestCode 回调里用来识别这次申请的请求码（同时用于 onActivityResult 与
     *                    onRequestPermissionsResult）。
     */
    public static void requestAccess(Activity act, int requestCode) {
        // The outer catch keeps any failure, including the fallback launch throwing too, from
        // reaching the caller; the user then sees no prompt, and nothing is returned to signal it.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // API 30+ 的所有文件访问权限只能在系统设置页授予
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    // The package: URI targets this app's own entry. If no activity handles it,
                    // startActivityForResult throws and the catch below opens the general list
                    // instead.
                    intent.setData(Uri.parse("package:" + act.getPackageName()));
                    act.startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    // 按包定位失败时退化为通用的"所有文件访问权限"列表页
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    act.startActivityForResult(intent, requestCode);
                }
            } else {
                act.requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, requestCode);
            }
        } catch (Throwable t) {
            log.error("requestAccess failed: " + t);
        }
    }

    /**
     * 有权限返回 true；没有则拉起系统授权页并返回 false。授权结果由调用方 Activity 的
     * onActivityResult / onRequestPermissionsResult 接收。
     */
    public static boolean ensureAccess(Activity act, int requestCode) {
        // A false return only means the request was started, not that access was denied.
        if (hasFullAccess(act)) return true;
        requestAccess(act, requestCode);
        return false;
    }
}
