/*
 * Launches the app's main screen under Robolectric through AppHost and checks what it does. It
 * shows the device name and a QR code of the base URL, and it starts the engines only when a
 * network address is known. It keeps the snapserver behind its preference, and a consent dialog
 * gates settings. Keys open settings, Back finishes the screen and stops the services, and USB
 * mounts and removals raise a prompt or a toast. Each test sets the agreement flag in launch
 * before the screen starts, because the flag decides whether the dialog appears.
 */
package com.selvaro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.brirovio.dlnadmr.service.MediaRendererService;
import com.dravario.DravaRioService;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selvaro.ScreenCast.ScreenCastService;
import com.selvaro.settings.SettingsExampleActivity;
import com.synovia.reciever.SynoViaRecieverService;
import com.velbevan.client.NodeCommand;
import de.badaix.snapcast.SnapserverService;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class MainActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final AppHost host = new AppHost();
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void ports() {
        // Port 0 for each listener property lets the system pick free ports, so the engines
        // started here do not clash.
        System.setProperty("apsdk.port", "0");
        System.setProperty(MediaRendererService.PORT_PROPERTY, "0");
        System.setProperty("unicast.probe.port", "0");
    }

    MainActivity launch(boolean agreed) throws Exception {
        app.getSharedPreferences("app_prefs", 0).edit().putBoolean("has_agreed", agreed).commit();
        MainActivity a = (MainActivity) host.launch();
        // Five steps let the work posted at startup run before any assertions.
        for (int i = 0; i < 5; i++) host.step();
        return a;
    }

    boolean started(Class<?> type) {
        // A service counts as started when the host holds it under its ComponentName.
        return host.services.containsKey(new ComponentName(app, type));
    }

    void key(int code, int repeat) {
        // Keys go to the first launched activity, not the top one; the down event carries the
        // repeat count, and a count above 0 stands for a held key.
        MainActivity a = (MainActivity) host.activities.get(0).get();
        a.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, repeat));
        a.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0));
    }

    /**
     * A settings screen that opened is finished and the host stepped, so each call starts again
     * from the main screen.
     */
    boolean opensSettings(Runnable trigger) throws Exception {
        trigger.run();
        for (int i = 0; i < 5; i++) host.step();
        boolean opened = host.top() instanceof SettingsExampleActivity;
        if (opened) host.top().finish();
        host.step();
        return opened;
    }

    @Test
    public void mainScreenShowsDeviceQrAndStartsEngines() throws Exception {
        MainActivity a = launch(true);
        assertEquals(View.VISIBLE, a.deviceInfoView.getVisibility());
        assertFalse(shadowOf(a.deviceInfoView).getAnimations().isEmpty());
        // The IP is read from trackInfo.artist; null means no network, and each assertion below
        // branches on it, so the test holds either way.
        String ip = RenderApplication.getInstance().trackInfo.artist;
        String name = ((TextView) a.findViewById(R.id.tv_dev_info)).getText().toString();
        String status = ((TextView) a.findViewById(R.id.network_status_text)).getText().toString();
        // The name is the model plus the IP from its last dot on, such as ".5"; without an IP it
        // is ".-".
        assertEquals(Build.MODEL + (ip == null ? ".-" : ip.substring(ip.lastIndexOf('.'))), name);
        assertEquals(a.getString(ip == null ? R.string.dialog_wlan_fail : R.string.dialog_wlan_msg), status);
        // Each of these five engines must be started exactly when an IP is known.
        for (Class<?> engine : new Class<?>[] {MediaRendererService.class, DravaRioService.class, ScreenCastService.class,
                SynoViaRecieverService.class, NodeCommand.class}) {
            assertEquals(engine.getName(), ip != null, started(engine));
        }
        assertFalse(started(SnapserverService.class));

        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.screengo_img_about)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The QR bitmap's pixels are decoded with ZXing, and the text must equal the screen's
        // baseUrl.
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertEquals(a.baseUrl, url);

        // The background is set on the window, not on the root layout.
        assertNull(a.rootLayout.getBackground());
        assertNotNull(a.getWindow().getDecorView().getBackground());
    }

    @Test
    public void snapserverStartsOnlyWithItsPreference() throws Exception {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefs_multiroomaudioctrl", true).commit();
        launch(true);
        // Even with the preference on, the snapserver starts only when an IP is known.
        assertEquals(RenderApplication.getInstance().trackInfo.artist != null, started(SnapserverService.class));
    }

    @Test
    public void consentDialogUntilAgreedWithBoxTicked() throws Exception {
        launch(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_agreement_content);
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && !content.getText().toString().contains("No personal data")) host.step();
        assertTrue(content.getText().toString().contains("UniCast receives audio"));
        assertTrue(content.getText().toString().contains("No personal data is sold"));

        // While the dialog shows, Menu does not open settings.
        assertFalse(opensSettings(() -> key(KeyEvent.KEYCODE_MENU, 0)));
        // Agreeing without the box ticked keeps the dialog open and leaves has_agreed false.
        dialog.findViewById(R.id.btn_agree).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(app.getSharedPreferences("app_prefs", 0).getBoolean("has_agreed", false));

        ((CheckBox) dialog.findViewById(R.id.cb_agreement)).performClick();
        dialog.findViewById(R.id.btn_agree).performClick();
        host.step();
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences("app_prefs", 0).getBoolean("has_agreed", false));
        // Once the user has agreed, Menu opens settings.
        assertTrue(opensSettings(() -> key(KeyEvent.KEYCODE_MENU, 0)));
    }

    @Test
    public void keysOpenSettingsAndBackFinishes() throws Exception {
        MainActivity a = launch(true);
        assertTrue(opensSettings(() -> key(KeyEvent.KEYCODE_MENU, 0)));
        assertTrue(opensSettings(() -> key(KeyEvent.KEYCODE_SETTINGS, 0)));
        assertTrue(a.aboutImage.requestFocusFromTouch());
        // With the about image focused, a plain center press does not open settings.
        assertFalse(opensSettings(() -> key(KeyEvent.KEYCODE_DPAD_CENTER, 0)));
        // A held center press (a down, then a down with repeat 1, then an up) does.
        assertTrue(opensSettings(() -> {
            a.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0));
            key(KeyEvent.KEYCODE_DPAD_CENTER, 1);
        }));
        assertTrue(opensSettings(() -> a.findViewById(R.id.settings_icon).performClick()));
        assertFalse(a.isFinishing());
        // Back finishes the screen; two steps later no activity remains and every service has been
        // stopped.
        key(KeyEvent.KEYCODE_BACK, 0);
        assertTrue(a.isFinishing());
        host.step();
        host.step();
        assertTrue(host.activities.isEmpty());
        assertEquals("[]", host.services.keySet().toString());
    }

    @Test
    public void usbMountPromptsAndRemovalToasts() throws Exception {
        MainActivity a = launch(true);
        File dir = tmp.newFolder("usb");
        // A removable volume is registered with the shadow StorageManager, so the mount broadcast
        // for its directory resolves to the label "USB drive" used in the prompt.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "public:8,1", dir, "USB drive", UserHandle.CURRENT, "mounted").setIsRemovable(true).setFsUuid("1234-ABCD").build());
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(dir)));
        host.step();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(a.getString(R.string.usb_media_detect_msg, "USB drive"),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());

        // Unmounting the same directory shows the removal toast.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(dir)));
        host.step();
        assertEquals(a.getString(R.string.usb_media_removed), ShadowToast.getTextOfLatestToast());
    }
}
