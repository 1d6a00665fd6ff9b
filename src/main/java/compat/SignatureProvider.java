/*
 * Reads the signing certificates of a named package through PackageManager, using the
 * GET_SIGNATURES flag.
 */
package compat;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import common.VolumeController;

public final class SignatureProvider extends VolumeController {
    @Override
    public final Signature[] getSignatures(PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no installed package has that name.
        PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return packageInfo.signatures;
    }

    public SignatureProvider(int i) {
        super(i);
    }
}
