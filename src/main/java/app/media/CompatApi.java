/*
 * Static helpers that each forward to one Android platform call: building and looking up
 * notification channels, registering broadcast receivers with an export flag, starting a
 * foreground service, and single-call operations on a configuration, canvas, audio track builder,
 * text field and content resolver. The methods hold no state and do not depend on each other, so
 * they can be called in any order.
 */
package app.media;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.synovia.reciever.SynoViaRecieverService;
import com.selvaro.RenderApplication;
import com.selvaro.ScreenCast.ScreenCastService;
import com.selvaro.dravario.mirroring.MainActivity;

import airplay.AirPlayReceiver;
import app.ui.BaseActivity;

public abstract class CompatApi {

    /**
     * The first argument is the channel id and the second is the name the user sees. The
     * importance is fixed at IMPORTANCE_LOW, so notifications on this channel make no sound.
     */
    public static NotificationChannel createChannel(String str, String str2) {
        String str3 = str;
        return new NotificationChannel(str3, str2, NotificationManager.IMPORTANCE_LOW);
    }

    public static void registerReceiver(MainActivity mainActivity, AirPlayReceiver AirPlayReceiver, IntentFilter intentFilter) {
        // Other apps can send to this receiver.
        mainActivity.registerReceiver(AirPlayReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void registerServiceReceiver(SynoViaRecieverService synoViaRecieverService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 2 is the value of Context.RECEIVER_EXPORTED, so other apps can send to this
        // receiver, as in the MainActivity overload. The same flag is passed by the service,
        // context and BaseActivity overloads below.
        synoViaRecieverService.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void startForegroundCompat(Context application, Intent intent) {
        // The service started here must call startForeground soon after it starts, or the system
        // stops the app.
        application.startForegroundService(intent);
    }

    public static void registerScreenCastReceiver(ScreenCastService screenCastService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        screenCastService.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Later drawing on this canvas skips the rectangle until the clip is restored.
        canvas.clipOutRect(rectF);
    }

    public static AudioTrack.Builder setLowLatencyPerformance(AudioTrack.Builder builder) {
        // Returns the same builder so calls can be chained. The platform treats the performance
        // mode as a request that it may not grant.
        return builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
    }

    public static void doNothing() {
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        // This has an effect only before the channel is passed to NotificationManager; after that
        // the system keeps the badge setting it already has.
        notificationChannel.setShowBadge(false);
    }

    public static NotificationChannel createAvailabilityChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH. getAvailabilityChannel looks up the
        // same channel id.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null until a channel with this id has been created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createDefaultChannel(String str) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW. getDefaultChannel reads back the
        // same id.
        return new NotificationChannel("default_channel_id", str, 2);
    }

    public static NotificationChannel getDefaultChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("default_channel_id");
    }

    public static void registerNonExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Only this app and the system can send to this receiver.
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void registerReceiver(BaseActivity baseActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        baseActivity.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void registerReceiverCompat(BaseActivity baseActivity, AirPlayReceiver AirPlayReceiver, IntentFilter intentFilter) {
        baseActivity.registerReceiver(AirPlayReceiver, intentFilter, 2);
    }

    public static void markImportantForAutofill(TextInputLayout textInputLayout) {
        // Autofill services then consider this field when filling.
        textInputLayout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
        // The Bundle form carries selection, selection arguments and sort order as query
        // arguments. The null cancellation signal means the query cannot be cancelled, and the
        // returned cursor may be null.
        return contentResolver.query(uri, strArr, bundle, null);
    }
}
