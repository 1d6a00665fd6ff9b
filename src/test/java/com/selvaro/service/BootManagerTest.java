/*
 * Checks that a boot-completed broadcast starts the app's engine services only when the
 * "prefs_automatic" preference is on, and that it never opens an activity. boot() sends the
 * broadcast and steps AppHost, which records started services in host.services and the foreground
 * activity in host.top(). The test boots once without the preference and once with it.
 */
package com.selvaro.service;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import androidx.preference.PreferenceManager;
import com.brirovio.dlnadmr.service.MediaRendererService;
import com.dravario.DravaRioService;
import com.selvaro.ScreenCast.ScreenCastService;
import com.synovia.reciever.SynoViaRecieverService;
import com.velbevan.client.NodeCommand;
import de.badaix.snapcast.SnapserverService;
import host.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BootManagerTest {
    final AppHost host = new AppHost();
    final Application app = RuntimeEnvironment.getApplication();

    void boot() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Five host steps give the receiver, and any services it starts, time to come up.
        for (int i = 0; i < 5; i++) host.step();
    }

    @Test
    public void bootStartsEnginesOnlyWithAutomaticOn() throws Exception {
        // The port properties are set to 0 before any engine is started.
        System.setProperty("apsdk.port", "0");
        System.setProperty(MediaRendererService.PORT_PROPERTY, "0");
        System.setProperty("unicast.probe.port", "0");
        boot();
        // With the preference unset, boot starts no service and no activity.
        assertTrue(host.services.isEmpty());
        assertNull(host.top());

        // commit() writes synchronously, so the second broadcast sees the preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefs_automatic", true).commit();
        boot();
        for (Class<?> engine : new Class<?>[] {MediaRendererService.class, DravaRioService.class, ScreenCastService.class,
                SynoViaRecieverService.class, NodeCommand.class}) {
            assertTrue(engine.getName(), host.services.containsKey(new ComponentName(app, engine)));
        }
        // Exactly these five engines start, and still no activity is opened.
        assertEquals(5, host.services.size());
        assertNull(host.top());
    }
}
