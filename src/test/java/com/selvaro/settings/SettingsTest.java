/*
 * Drives the settings screen of the app on a simulated 1280x720 landscape television. Each test
 * starts from the main screen with consent stored, opens settings with the MENU key, then finds
 * preference rows by key in the view tree and clicks them. Row lookup walks the top activity's
 * decor view for a view tagged with a Preference of that key, so the tests rely on rows carrying
 * their Preference as tag. After each click the host is stepped so started activities and toasts
 * take effect before the assertions.
 */
package com.selvaro.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.preference.Preference;
import com.brirovio.dlnadmr.service.MediaRendererService;
import com.selvaro.MainActivity;
import com.selvaro.localplayer.UsbMediaActivity;
import host.AppHost;
import java.io.File;
import net.basicgo.unicast.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class SettingsTest {
    /**
     * Backs the fake removable volume in the USB test with a real directory, which JUnit deletes
     * after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * One host per test instance; it holds the activity stack that row lookups and top() read.
     */
    final AppHost host = new AppHost();
    final Application app = RuntimeEnvironment.getApplication();

    /** The main screen (consent given) with the settings opened by the MENU key. */
    @Before
    public void openSettings() throws Exception {
        // Ports set to 0 so the servers started at launch take a free port from the system rather
        // than a fixed one.
        System.setProperty("apsdk.port", "0");
        System.setProperty(MediaRendererService.PORT_PROPERTY, "0");
        System.setProperty("unicast.probe.port", "0");
        // Stores the consent flag before launch so the main screen opens with consent given;
        // commit() writes at once, so the launch sees it.
        app.getSharedPreferences("app_prefs", 0).edit().putBoolean("has_agreed", true).commit();
        MainActivity main = (MainActivity) host.launch();
        // A full DOWN/UP pair is sent as a real key press would be; the settings activity only
        // appears after steps() lets the host start it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        steps();
        assertTrue(host.top() instanceof SettingsExampleActivity);
    }

    /**
     * Five host steps of at least 50 ms each, time for a queued activity start and its first
     * frames.
     */
    void steps() throws Exception {
        for (int i = 0; i < 5; i++) host.step();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first view, in
     * child order, tagged with a Preference of this key, or null if none matches.
     */
    static View row(View view, String key) {
        if (view.getTag() instanceof Preference && key.equals(((Preference) view.getTag()).getKey())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    View row(String key) {
        return row(host.top().getWindow().getDecorView(), key);
    }

    /**
     * Throws NullPointerException when no row has this key, which fails the test at the click.
     */
    void click(String key) throws Exception {
        row(key).performClick();
        steps();
    }

    @Test
    public void screenFromPrefsWithVersionSummary() {
        for (String key : new String[] {"prefs_automatic", "prefs_mirroring_resolusion_key", "prefs_multiroomaudioctrl",
                "prefs_multiroomaudioclient", "prefs_multiroom_audio_volume_control", "prefs_usb_entry", "prefs_app_version"}) {
            assertNotNull(key, row(key));
        }
        // Takes the second child of the version row as its summary TextView; a layout that moves
        // the summary breaks the cast or the match.
        assertEquals("1.0 (1)", ((TextView) ((ViewGroup) row("prefs_app_version")).getChildAt(1)).getText().toString());
    }

    @Test
    public void usbEntryOpensBrowserOrToasts() throws Exception {
        // The first click runs with no removable volume mounted, so the entry can only toast.
        click("prefs_usb_entry");
        assertEquals(app.getString(R.string.usb_media_not_available), ShadowToast.getTextOfLatestToast());
        File dir = tmp.newFolder("usb");
        // Adds a mounted removable volume backed by the temp folder, so the second click finds
        // media storage and opens the USB browser.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "public:8,1", dir, "USB drive", UserHandle.CURRENT, "mounted").setIsRemovable(true).setFsUuid("1234-ABCD").build());
        click("prefs_usb_entry");
        assertTrue(host.top() instanceof UsbMediaActivity);
    }

    @Test
    public void sampleKeysToast() throws Exception {
        // This key is not among those the screen test checks; here it only has to exist and show
        // the sample toast.
        click("pref_more_info");
        assertEquals("Implement your own action handler.", ShadowToast.getTextOfLatestToast());
    }
}
