/*
 * Plays the system's side of NSD through SnapPeer against a launched MainActivity and checks how
 * the app handles Snapcast services being found, resolved and lost. A resolved service's host and
 * ports go to the default shared preferences, start SnapclientService and a control client, and
 * show a snapweb QR code. Losing that service clears all of them.
 */
package nsd;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selvaro.MainActivity;
import de.badaix.snapcast.SnapclientService;
import host.AppHost;
import host.SnapPeer;
import java.net.InetAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class NsdDiscoveryTest {
    final AppHost host = new AppHost();
    SharedPreferences prefs;

    @org.junit.Before
    public void prefs() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    SnapclientService client() {
        // Null until the host has created the service, hence the null checks inside the awaits.
        return (SnapclientService) host.services.get(new ComponentName(RuntimeEnvironment.getApplication(), SnapclientService.class));
    }

    @Test
    public void resolvedSnapcastServiceIsStoredStartsClientAndShowsSnapweb() throws Exception {
        MainActivity a = SnapPeer.launch(host);
        SnapPeer.resolve("Snapcast on box", 1704);
        String name = InetAddress.getByName("127.0.0.1").getCanonicalHostName();
        assertEquals(name, prefs.getString("host", null));
        assertEquals(1704, prefs.getInt("streamPort", 0));
        // The control port is the resolved port plus one: 1704 gives 1705.
        assertEquals(1705, prefs.getInt("controlPort", 0));
        assertTrue(host.await(() -> client() != null && client().running));
        assertEquals(name, client().host);
        assertEquals(1704, client().port);
        assertTrue(host.await(() -> a.loadingPanel.getVisibility() == View.VISIBLE));
        // Decodes the QR bitmap's ARGB pixels with ZXing; the code must hold snapweb's URL on port
        // 1780 of the stored host.
        Bitmap qr = ((BitmapDrawable) a.snapwebQrImage.getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("http://" + name + ":1780", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
    }

    @Test
    public void controlPortIsAdvertisedPortPlusOneAndOtherNamesAreNotResolved() throws Exception {
        MainActivity a = SnapPeer.launch(host);
        SnapPeer.found("Kitchen speaker");
        // A found service that the app does not resolve has no resolve listener registered.
        assertNull(SnapPeer.nsd().getResolveListeners(SnapPeer.service("Kitchen speaker")));
        SnapPeer.resolve("Snapcast living room", 1800);
        assertEquals(1800, a.snapserverStreamPort);
        assertEquals(1801, a.snapserverControlPort);
        // An advertised port of 1800 gives 1801, and the control client uses that port too.
        assertEquals(1801, a.controlClient.port);
    }

    @Test
    public void lostServiceClearsStoredServerAndStopsClient() throws Exception {
        MainActivity a = SnapPeer.launch(host);
        SnapPeer.resolve("Snapcast on box", 1704);
        // Waits for the client, its binding and the panel, so the losses below start from a
        // running setup.
        assertTrue(host.await(() -> client() != null && client().running && a.snapclientBound
                && a.loadingPanel.getVisibility() == View.VISIBLE));
        // The loss of an unrelated name leaves the stored ports and the client alone.
        SnapPeer.lost("Kitchen speaker");
        assertEquals(1704, prefs.getInt("streamPort", 0));
        assertTrue("another service's loss leaves the client", client().running);
        SnapPeer.lost("Snapcast on box");
        assertEquals("", prefs.getString("host", null));
        // The default is -1, so a removed key fails here; the app must write 0.
        assertEquals(0, prefs.getInt("streamPort", -1));
        assertEquals(0, prefs.getInt("controlPort", -1));
        assertEquals("", a.snapserverHost);
        assertFalse(client().running);
        assertNull(a.controlClient);
        assertTrue(host.await(() -> a.loadingPanel.getVisibility() == View.GONE));
    }
}
