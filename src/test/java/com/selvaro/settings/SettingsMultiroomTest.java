/*
 * Checks that the settings screen's multiroom rows start and stop the Snapcast server and client
 * services. SnapPeer launches the main screen and announces a server on the network, which brings
 * the client up first. click() then presses a settings row by preference key and steps AppHost.
 * service() reads the running service instance that AppHost recorded for a class.
 */
package com.selvaro.settings;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import com.selvaro.MainActivity;
import de.badaix.snapcast.SnapclientService;
import de.badaix.snapcast.SnapserverService;
import host.AppHost;
import host.SnapPeer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class SettingsMultiroomTest {
    final AppHost host = new AppHost();

    <T> T service(Class<T> type) {
        // Looks up the recorded instance by component name. Class.cast passes null through, so the
        // result is null for a service that was never started.
        return type.cast(host.services.get(new ComponentName(RuntimeEnvironment.getApplication(), type)));
    }

    void click(String key) throws Exception {
        Activity settings = host.top();
        // The row is found by preference key in the top activity's window. Three host steps follow
        // so the change can reach the services.
        SnapPeer.settingsRow(settings.getWindow().getDecorView(), key).performClick();
        for (int i = 0; i < 3; i++) host.step();
    }

    @Test
    public void settingsStartAndStopSnapserverAndSnapclient() throws Exception {
        MainActivity a = SnapPeer.launch(host);
        // Announces a Snapcast server named "Snapcast on box" on port 1704. The test then waits
        // for the client service to be running.
        SnapPeer.resolve("Snapcast on box", 1704);
        assertTrue(host.await(() -> service(SnapclientService.class) != null && service(SnapclientService.class).running));
        host.startActivity(new Intent(a, SettingsExampleActivity.class));
        assertTrue(host.top() instanceof SettingsExampleActivity);

        // The control row toggles: the first click starts SnapserverService and the second stops
        // it.
        click("prefs_multiroomaudioctrl");
        assertTrue(service(SnapserverService.class).running);
        click("prefs_multiroomaudioctrl");
        assertFalse(service(SnapserverService.class).running);

        // The client is already running from discovery, so the first click stops it and the second
        // starts it again. It then points at the host the main screen resolved.
        click("prefs_multiroomaudioclient");
        assertFalse(service(SnapclientService.class).running);
        click("prefs_multiroomaudioclient");
        assertTrue(service(SnapclientService.class).running);
        assertEquals(a.snapserverHost, service(SnapclientService.class).host);
    }
}
