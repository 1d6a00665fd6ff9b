/*
 * Hosts the settings layout in a window with a transparent background, registers a back-press
 * callback, and ties the Snapserver binding to the activity lifecycle.
 */
package com.selvaro.settings;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.u0_2;
import androidx.media3.session.legacy.d_2;

import de.badaix.snapcast.SnapserverService;

import connection.SnapserverConnection;

import net.basicgo.unicast.R;

/**
 * Hosts the settings screen and keeps the Snapserver service bound while it is alive.
 */
public class SettingsExampleActivity extends FragmentActivity {

    /**
     * The same connection object is passed to bindService and unbindService, because unbinding
     * must use the object that was bound.
     */
    public final SnapserverConnection serviceConnection = new SnapserverConnection();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        d_2.a(getWindow());
        d_2.b(getWindow());
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.activity_settings_example);

        getOnBackPressedDispatcher()
                .addCallback(
                        this,
                        new u0_2(this));

        // BIND_AUTO_CREATE creates the service if it is not running, so binding alone is enough to
        // bring it up.
        bindService(
                new Intent(this, SnapserverService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the bind in onCreate, so the service connection is released when the activity
        // is destroyed.
        unbindService(serviceConnection);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The d_2.b call from onCreate is repeated each time the window regains focus.
            d_2.b(getWindow());
        }
    }
}
