/*
 * Connects a fake snapclient with its server volume at 40, launches MainActivity, resolves the
 * Snapcast service and opens the volume dialog from the settings entry. It checks that the dialog
 * lists the client by host name with its bar at 40, and that one DPAD_RIGHT press raises both the
 * bar and snapserver's volume to 41.
 */
package volume;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.selvaro.MainActivity;
import com.selvaro.settings.SettingsExampleActivity;
import host.AppHost;
import host.SnapPeer;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import net.basicgo.unicast.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class VolumeDialogTest {
    static final String ID = "unicast-volume-test";
    final AppHost host = new AppHost();
    /**
     * Kept so the teardown can close it, which ends this client's connection to snapserver.
     */
    Socket snapclient;

    @After
    public void close() throws Exception {
        if (snapclient != null) snapclient.close();
    }

    /**
     * Depth-first walk, each parent before its children.
     */
    static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static List<View> views(MainActivity a) {
        List<View> out = new ArrayList<>();
        // With no dialog, or one that is not showing, the list is empty, so shows stays false and
        // bar stays null while the awaits poll.
        Dialog dialog = a.volumeDialog == null ? null : a.volumeDialog.getDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    static boolean shows(MainActivity a, String text) {
        for (View v : views(a)) if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        return false;
    }

    static ProgressBar bar(MainActivity a) {
        for (View v : views(a)) if (v.getId() == R.id.volume_progress) return (ProgressBar) v;
        return null;
    }

    @Test
    public void dialogListsConnectedClientAndDpadRightRaisesServerVolume() throws Exception {
        // hello returns only once snapserver reports the client connected, so the volume set next
        // applies to a known client.
        snapclient = SnapPeer.hello(ID, "tv-volume");
        SnapPeer.setVolume(ID, 40);
        MainActivity a = SnapPeer.launch(host);
        SnapPeer.resolve("Snapcast on box", 1704);
        assertTrue(host.await(() -> a.volumeGrid != null && a.volumeGrid.findTrack(ID) != null));
        // The settings' volume-control entry: its broadcast reaches the main screen's receiver, the settings close.
        host.startActivity(new Intent(a, SettingsExampleActivity.class));
        SnapPeer.settingsRow(host.top().getWindow().getDecorView(), "prefs_multiroom_audio_volume_control").performClick();
        assertTrue(host.await(() -> shows(a, "tv-volume") && bar(a) != null));
        // The settings activity has closed and the main screen is on top again.
        assertSame(a, host.top());
        ProgressBar bar = bar(a);
        assertEquals(40, bar.getProgress());
        assertTrue("the dialog's first frame lays out the focused bar", host.await(() -> bar.isLaidOut() && bar.isFocused()));
        Dialog dialog = a.volumeDialog.getDialog();
        // One press, down then up, raises the bar by one step: 40 to 41.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(41, bar.getProgress());
        long end = System.currentTimeMillis() + 5000;
        while (SnapPeer.volume(ID) != 41 && System.currentTimeMillis() < end) host.step();
        assertEquals(41, SnapPeer.volume(ID));
    }
}
