/*
 * Builds the settings UI in two layers. The outer fragment opens a nested preference fragment with
 * the prefs XML and no root key. That nested fragment inflates the screen, attaches a change
 * listener to the mirroring-resolution entry and shows the app version. Clicks are routed by
 * preference key: the multiroom server toggle starts or stops SnapserverService, the multiroom
 * client toggle and volume control send broadcasts, and the USB entry opens a storage browser. A
 * fixed set of keys only shows a toast, and all other keys fall through to the base class.
 */
package com.selvaro.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.selvaro.RenderApplication;
import com.selvaro.localplayer.UsbStorageEntry;

import de.badaix.snapcast.SnapserverService;

import listener.ChangeListener;

import airplay.MirrorSessionStore;

import java.util.Arrays;

import preference.BasePreferenceFragment;
import preference.BaseSettingsFragment;

import net.basicgo.unicast.R;

public class SettingsExampleFragment extends BaseSettingsFragment {

    @Override
    public final void openPreferences() {
        // SettingsPreferenceFragment reads both argument keys in onCreatePreferences; a null root
        // means the whole resource is shown.
        Fragment fragment = new SettingsPreferenceFragment();
        Bundle args = new Bundle();
        args.putInt("preferenceResource", R.xml.prefs);
        args.putString("root", null);
        fragment.setArguments(args);
        startPreferenceFragment(fragment);
    }

    /**
     * Inflates the preferences from the resource passed in the arguments, optionally below a root key.
     */
    public static class SettingsPreferenceFragment extends BasePreferenceFragment {

        @Override
        public final void onCreatePreferences() {
            // getArguments must be non-null here, so this fragment has to be created with the
            // bundle built in openPreferences.
            String rootKey = getArguments().getString("root", null);
            int prefResId = getArguments().getInt("preferenceResource");
            // With no root key the resource is inflated into the current screen. With a root key,
            // a fresh tree is inflated and only the sub-screen with that key is shown.
            if (rootKey == null) {
                // Set the preferences to be displayed initially.
                PreferenceManager eu = this.preferenceManager;
                // preferenceManager is only available after super.onCreate; before that, the
                // RuntimeException is thrown.
                if (eu == null) {
                    throw new RuntimeException("This should be called after super.onCreate.");
                }
                setPreferenceScreen(eu.inflateFromResource(getContext(), prefResId,
                        this.preferenceManager.getPreferenceScreen()));
            } else {
                PreferenceManager eu = this.preferenceManager;
                if (eu == null) {
                    throw new RuntimeException("This should be called after super.onCreate.");
                }
                Preference root = eu.inflateFromResource(getContext(), prefResId, null).findPreference(rootKey);
                // A key that is absent makes findPreference return null, and null fails
                // instanceof, so it ends in the same IllegalArgumentException as a key that names
                // a non-screen entry.
                if (root instanceof PreferenceScreen) {
                    setPreferenceScreen((PreferenceScreen) root);
                } else {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }

            // Each lookup checks the manager and the screen for null, so a missing screen or key
            // just skips that setup step.
            Preference preference = null;
            PreferenceManager eu =  this.preferenceManager;
            if (eu != null){
                PreferenceGroup pg = eu.getPreferenceScreen();
                if (pg != null) {
                    Preference p = pg.findPreference("prefs_mirroring_resolusion_key");
                    preference = p;
                }
            }
            if (preference != null) {
                preference.setOnPreferenceChangeListener(new ChangeListener(19));
            }

            Preference versionPref = null;
            PreferenceManager equ = this.preferenceManager;
            if (equ != null){
                PreferenceGroup pg = equ.getPreferenceScreen();
                if (pg != null) {
                    Preference p = pg.findPreference("prefs_app_version");
                    versionPref = p;
                }
            }
            if (versionPref != null) {
                String versionName;
                int versionCode;
                try {
                    // Flags 0 request only basic package info for the app itself. For example,
                    // versionName "X" with versionCode 7 gives "X (7)"; NameNotFoundException
                    // leads to "Unknown" instead.
                    PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                    versionName = pInfo.versionName;
                    versionCode = pInfo.versionCode;
                    versionPref.x(versionName + " (" + versionCode + ")");
                } catch (PackageManager.NameNotFoundException e) {
                    versionPref.x("Unknown");
                }
            }

        }

        @Override
        public final boolean onPreferenceTreeClick(Preference preference) {
            // These keys only get a placeholder toast, checked after the switch; a key that also
            // matches a switch case never reaches this list.
            String[] actionPrefs =
                    new String[] {
                            "prefs_wifi_connect_wps",
                            "prefs_date",
                            "prefs_time",
                            "prefs_date_time_use_timezone",
                            "app_banner_sample_app",
                            "pref_force_stop",
                            "pref_uninstall",
                            "pref_more_info"
                    };

            // Every clicked preference must have a key, because a switch on a null String throws
            // NullPointerException.
            switch (preference.getKey()) {
                case "prefs_multiroomaudioctrl":
                    SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(RenderApplication.getInstance());
                    boolean value = prefs.getBoolean(
                            "prefs_multiroomaudioctrl", false /* default */);

                    Intent intent_1 = new Intent(RenderApplication.getInstance(), SnapserverService.class);
                    intent_1.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // A stored true sends ACTION_START. False, or a missing value (default false),
                    // sends ACTION_STOP.
                    intent_1.setAction(
                            value
                                    ? "ACTION_START"
                                    : "ACTION_STOP");

                    // The service is started through the application instance, not the fragment's
                    // activity.
                    RenderApplication.getInstance().startService(intent_1);
                    return true;
                case "prefs_multiroomaudioclient":

                    prefs =  PreferenceManager.getDefaultSharedPreferences(RenderApplication.getInstance());
                    // This default is true, unlike the server toggle's, so a missing value sends
                    // the client start broadcast.
                    value = prefs.getBoolean(
                            "prefs_multiroomaudioclient", true /* default */);

                    if(value){

                        RenderApplication.getInstance().sendBroadcast(new Intent(MirrorSessionStore.clientStartAction));
                    }
                    else{
                        RenderApplication.getInstance().sendBroadcast(new Intent(MirrorSessionStore.clientStopAction));
                    }
                    return true;

                case "prefs_multiroom_audio_volume_control":
                    RenderApplication.getInstance().sendBroadcast(new Intent(MirrorSessionStore.volumeControlAction));
                    // After the broadcast the hosting activity is finished, which closes the
                    // settings screen.
                    getActivity().finish();
                    return true;

                case "prefs_usb_entry":
                    // Only open the USB browser when removable storage is mounted.
                    if (UsbStorageEntry.hasMountedRemovable(RenderApplication.getInstance())) {
                        UsbStorageEntry.launch(getActivity());
                        return true;
                    }

                    // Without mounted storage a toast is shown, and the click is still reported as
                    // handled.
                    Toast.makeText(
                            getActivity(),
                            R.string.usb_media_not_available,
                            Toast.LENGTH_SHORT)
                            .show();
                    return true;

            }
            // If the list contains the preference, show a Toast.
            if (Arrays.asList(actionPrefs).contains(preference.getKey())) {
                Toast.makeText(
                        getActivity(),
                        "Implement your own action handler.",
                        Toast.LENGTH_SHORT)
                        .show();
                return true;
            }
            // Keys not matched above get the base class's default handling.
            return super.onPreferenceTreeClick(preference);
        }
    }
}
