/*
 * Runs when the device finishes booting and starts the app's background services, but only if the
 * "prefs_automatic" preference is true; it defaults to false. Five services are started, each with
 * an explicit Intent carrying its own action string: the media renderer, DravaRio, screen cast,
 * the SynoVia receiver and NodeCommand. On API 26 and above every start goes through
 * CompatApi.startForegroundCompat, and below that through plain startService. The contexts used
 * come from the MediaRenderProxy and MediaComponentFactory singletons, not from the context passed
 * to onReceive.
 */
package com.selvaro.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.preference.PreferenceManager;

import com.dravario.DravaRioService;
import com.velbevan.client.NodeCommand;
import com.brirovio.dlnadmr.service.MediaRendererService;
import com.synovia.reciever.SynoViaRecieverService;
import com.selvaro.RenderApplication;
import com.selvaro.ScreenCast.ScreenCastService;

import airplay.MediaRenderProxy;

import app.media.CompatApi;

import app.metadata.MediaComponentFactory;

public class BootManager extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other broadcast action, or a missing or false preference, returns without starting
        // anything.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) &&
                PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("prefs_automatic", false)) {
            // Every service except the media renderer is started with this context, taken from the
            // MediaRenderProxy singleton.
            Context context2 = MediaRenderProxy.getInstance().context;
            MediaComponentFactory mediaComponentFactory =
                    MediaComponentFactory.getInstance(context2);
            // The media renderer is started with the MediaComponentFactory's context, which is
            // looked up through the proxy's context.
            Context context3 = mediaComponentFactory.context;
            Intent intent2 = new Intent();
            intent2.setClass(context3, MediaRendererService.class);
            intent2.setAction("com.brirovio.dlnadmr.start.engine");
            // From Android 8.0 (API 26) background apps are limited in starting services, so the
            // foreground-compat helper is used there.
            if (Build.VERSION.SDK_INT >= 26) {
                CompatApi.startForegroundCompat(context3, intent2);
            } else {
                context3.startService(intent2);
            }
            // This second version check is separate, so the renderer start above runs before the
            // other four services on both paths.
            if (Build.VERSION.SDK_INT >= 26) {
                Intent intent_1 = new Intent();
                intent_1.setClass(context2, DravaRioService.class);
                intent_1.setAction("net.basicgo.start.dravario");
                CompatApi.startForegroundCompat(context2, intent_1);

                Intent intent_2 = new Intent();
                intent_2.setClass(context2, ScreenCastService.class);
                intent_2.setAction("net.basicgo.start.engine");
                CompatApi.startForegroundCompat(context2, intent_2);

                Intent intent_3 = new Intent();
                intent_3.setClass(context2, SynoViaRecieverService.class);
                // On this branch the SynoVia service gets the restart action. The pre-26 branch
                // below sends the start action instead.
                intent_3.setAction("net.basicgo.restart.uniscreenengine");
                CompatApi.startForegroundCompat(context2, intent_3);


                Intent intent_4 = new Intent();
                intent_4.setClass(context2, NodeCommand.class);
                intent_4.setAction("net.basicgo.start.nodeengine");
                // NodeCommand gets the package name under "name" and the current trackInfo.album
                // under "id"; both branches set the same extras.
                intent_4.putExtra("name", context2.getPackageName());
                intent_4.putExtra("id", RenderApplication.getInstance().trackInfo.album);
                CompatApi.startForegroundCompat(context2, intent_4);
            } else {
                Intent intent5 = new Intent();
                intent5.setClass(context2, DravaRioService.class);
                intent5.setAction("net.basicgo.start.dravario");
                context2.startService(intent5);

                Intent intent6 = new Intent();
                intent6.setClass(context2, ScreenCastService.class);
                intent6.setAction("net.basicgo.start.engine");
                context2.startService(intent6);

                Intent intent7 = new Intent();
                intent7.setClass(context2, SynoViaRecieverService.class);
                intent7.setAction("net.basicgo.start.uniscreenengine");
                context2.startService(intent7);

                Intent intent8 = new Intent();
                intent8.setClass(context2, NodeCommand.class);
                intent8.setAction("net.basicgo.start.nodeengine");
                intent8.putExtra("name", context2.getPackageName());
                intent8.putExtra("id", RenderApplication.getInstance().trackInfo.album);
                context2.startService(intent8);
            }
        }
    }
}
