/*
 * Carries three in-app broadcast actions from static senders to one receiver instance, which hands
 * each to its listener according to the interfaces that listener implements. A caller wraps a
 * listener, registers the receiver on a context and unregisters it later. The static senders go
 * through the application instance and pin every intent to this package.
 */
package com.velbevan.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.selvaro.RenderApplication;

/**
 * In-app broadcasts of the node client: device-update offers (extras version, url) and stream
 * start/stop, delivered to a registered IDevUpdateListener / IWebrtcCommandListener.
 */
public class DeviceUpdateBrocastFactory extends BroadcastReceiver {
    public static final String PARAM_DEV_UPDATE = "com.velbevan.client.dev_update";
    public static final String ACTION_STREAM_START = "com.velbevan.client.stream_start";
    public static final String ACTION_STREAM_STOP = "com.velbevan.client.stream_stop";

    /**
     * Typed Object so one receiver can serve either listener interface; onReceive chooses by
     * instanceof.
     */
    public final Object listener;
    private Context context;

    public DeviceUpdateBrocastFactory(Object listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter(PARAM_DEV_UPDATE);
        filter.addAction(ACTION_STREAM_START);
        filter.addAction(ACTION_STREAM_STOP);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister() {
        // Clearing the context makes a second unregister do nothing instead of unregistering a
        // receiver that is no longer registered.
        if (context != null) {
            context.unregisterReceiver(this);
            context = null;
        }
    }

    public static void sendDevUpdateBrocast(Intent intent) {
        Context app = RenderApplication.getInstance();
        // setPackage limits delivery to receivers in this app.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
    }

    public static void sendStreamBrocast(boolean start) {
        sendDevUpdateBrocast(new Intent(start ? ACTION_STREAM_START : ACTION_STREAM_STOP));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A dev-update intent reaches only an IDevUpdateListener; with any other listener it drops
        // to the stream branch, matches neither stream action and is ignored.
        if (PARAM_DEV_UPDATE.equals(action) && listener instanceof NodeServerReflection.IDevUpdateListener) {
            ((NodeServerReflection.IDevUpdateListener) listener).onUpdate(intent);
        } else if (listener instanceof NodeServerReflection.IWebrtcCommandListener) {
            NodeServerReflection.IWebrtcCommandListener webrtc = (NodeServerReflection.IWebrtcCommandListener) listener;
            if (ACTION_STREAM_START.equals(action)) webrtc.onStreamStart();
            else if (ACTION_STREAM_STOP.equals(action)) webrtc.onSteamStop();
        }
    }
}
