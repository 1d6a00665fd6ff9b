/*
 * Keeps a foreground notification up for as long as the service exists and records in the public
 * running flag whether a start or restart action has arrived. onCreate builds the notification,
 * creating a channel first on API 26 and up, then promotes the service to the foreground.
 * onStartCommand updates the flag from the intent's action and asks to be recreated sticky.
 * onDestroy clears the flag and takes the notification down.
 */
package com.selvaro.ScreenCast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import app.media.CompatApi;

import net.basicgo.unicast.R;

/**
 * The screen-cast engine service. Runs in the foreground while the receiver is up; the start and
 * restart actions (net.basicgo.start.engine / net.basicgo.restart.engine) (re)announce it.
 */
public class ScreenCastService extends Service {
    private static final String TAG = "ScreenCastService";
    public static final String START_ENGINE = "net.basicgo.start.engine";
    public static final String RESTART_ENGINE = "net.basicgo.restart.engine";
    private static final int NOTIFICATION_ID = 124;
    /**
     * The channel id is the decimal text of the string resource's id number, not the app name
     * itself.
     */
    private final String channelId = String.valueOf(R.string.app_name);
    public boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    CompatApi.createChannel(channelId, getString(R.string.dialog_prompt)));
            builder = new Notification.Builder(this, channelId);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.settings_dmr))
                .setSmallIcon(R.drawable.progress_thumb_p);
        startForeground(NOTIFICATION_ID, builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart by the system can deliver a null intent; a null action matches neither
        // check, so running keeps its value.
        String action = intent != null ? intent.getAction() : null;
        // A restart clears the flag and logs, then also passes the next check, so it ends with
        // running true and both log lines written.
        if (RESTART_ENGINE.equalsIgnoreCase(action)) {
            running = false;
            Log.i(TAG, "engine restarting");
        }
        if (START_ENGINE.equalsIgnoreCase(action) || RESTART_ENGINE.equalsIgnoreCase(action)) {
            running = true;
            Log.i(TAG, "engine started");
        }
        // The system recreates the service after it is killed, without redelivering the last
        // intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
