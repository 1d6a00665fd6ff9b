/*
 * Runs a foreground Android service that hosts a native receiver engine from the "synovia"
 * library, advertises it on the local network through DNS-SD, and passes native callbacks on to
 * app components. onCreate posts the foreground notification, registers the NSD service and a
 * broadcast receiver, and installs this service as the listener for SynoViaRecieverRflection.
 * onStartCommand then starts or restarts the native engine on the same port. Native events arrive
 * in onActionInvoke as integer codes. They create, feed or remove PlaybackSession entries in the
 * shared map held by DravaRioService, or they rebroadcast metadata. Stop commands go the other
 * way, from a broadcast into the native UpdatePlaybackStatus, and onDestroy undoes the
 * registrations and stops the engine.
 */
package com.synovia.reciever;

import app.media.CompatApi;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.dravario.DravaRioService;
import com.selvaro.RenderApplication;
import com.selvaro.dravario.mirroring.MainActivity;

import airplay.MirrorSessionStore;

import airplay.MediaSample;

import app.notification.NotificationBuilder;

import java.nio.ByteBuffer;

import app.audio.PlaybackSession;

import net.basicgo.unicast.R;

public class SynoViaRecieverService extends Service implements SynoViaRecieverRflection.ActionReflectionListener {

    private NsdManager nsdManager;
    private NsdManager.RegistrationListener registrationListener;
    /**
     * This port is both advertised through NSD in onCreate and passed to native start, so one
     * value keeps the two in step.
     */
    private int port = 10880;
    /**
     * Holds the decimal text of the resource id integer, not the resolved app name; the channel
     * and the notification builder both use it.
     */
    private static final String CHANNEL_ID = String.valueOf(R.string.app_name);

    private static final int NOTIFICATION_ID = 123;
    private BroadcastReceiver pbBroadcastReceiver = null;
    public static final String TAG = "SynoViaReciever";
    public static final String START_RENDER_ENGINE = "net.basicgo.start.uniscreenengine";
    public static final String RESTART_RENDER_ENGINE = "net.basicgo.restart.uniscreenengine";
    public static final String MSG_filter = "com.basicgo.synovia.reciever.STATE";

    static {
        // Runs once at class initialization, before any native method below can be called; if the
        // library cannot be loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("synovia");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients reach the service only through start intents and
        // broadcasts.
        return null;

    }

    private native void start(int port);
    
    private native void stop();

    /**
     * Reached only through stopPlayback, which supplies the session id and a status code.
     */
    private native void UpdatePlaybackStatus(long sid, int msg);

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CompatApi.doNothing();
            NotificationChannel channel = CompatApi.createChannel(CHANNEL_ID, getString(R.string.dialog_prompt));
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
        NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
        builder.contentTitle = NotificationBuilder.textOf(getString(R.string.app_name));
        builder.contentText = NotificationBuilder.textOf(this.getString(R.string.settings_dmr));
        builder.notification.icon = R.drawable.progress_thumb_p;
        // The service is promoted to the foreground inside onCreate, before any engine start; on O
        // and later the channel created above must exist before this call.
        this.startForeground(NOTIFICATION_ID, builder.build());


        // 获取NsdManager实例
        nsdManager = (NsdManager) getSystemService(Context.NSD_SERVICE);
        // 创建NsdServiceInfo
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setServiceName("synovia");
        // The attribute is read once, from the application's trackInfo title, when the service is
        // created.
        serviceInfo.setAttribute("devname", RenderApplication.getContext().trackInfo.title);
        serviceInfo.setServiceType("_synovia._udp.");
        serviceInfo.setPort(port);
        // 创建注册监听器
        registrationListener = new NsdManager.RegistrationListener() {
            @Override
            public void onServiceRegistered(NsdServiceInfo serviceInfo) {
                // 注册成功
                Log.i(TAG, "onServiceRegistered");
            }

            @Override
            public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                // 注册失败
                Log.i(TAG, "onRegistrationFailed");
            }

            @Override
            public void onServiceUnregistered(NsdServiceInfo arg0) {
                // 服务被取消注册
                Log.i(TAG, "onServiceUnregistered");
            }

            @Override
            public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                // 取消注册失败
                Log.i(TAG, "onUnregistrationFailed");
            }
        };
        // 注册服务
        nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener);

        pbBroadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String playCommond = intent.getStringExtra("command");
                Log.v(TAG, "The playCommond is ," + playCommond);
                if (playCommond == null) return;
                if (playCommond.equalsIgnoreCase("Play")) {

                } else if (playCommond.equalsIgnoreCase("Stop")) {
                    // A missing id extra yields -1, which is still forwarded to the native side.
                    long sessionId = intent.getLongExtra("id", -1);
                    stopPlayback(SynoViaRecieverService.this, sessionId);
                } else if (playCommond.equalsIgnoreCase("Pause")) {

                } else if (playCommond.equalsIgnoreCase("Seek")) {

                } else if (playCommond.equalsIgnoreCase("TransState")) {

                } else if (playCommond.equalsIgnoreCase("audio_init")) {

                }

            }
        };

        IntentFilter filter = new IntentFilter(MSG_filter);
        // Before O the plain registerReceiver is used; later versions go through CompatApi.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SynoViaRecieverService.this.registerReceiver(this.pbBroadcastReceiver, filter);
        } else {
            CompatApi.registerServiceReceiver(SynoViaRecieverService.this, this.pbBroadcastReceiver, filter);
        }
        // From here on, native events delivered through SynoViaRecieverRflection reach
        // onActionInvoke on this instance.
        SynoViaRecieverRflection.setActionInvokeListener(SynoViaRecieverService.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "The onDestroy");
        // Teardown runs NSD, then the receiver, then the native engine, and relies on onCreate
        // having set both fields.
        nsdManager.unregisterService(registrationListener);
        unregisterReceiver(this.pbBroadcastReceiver);
        this.stop();
        Log.v(TAG, "The onDestroy--->");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service with a null intent, which passes
        // through here without touching the engine.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equalsIgnoreCase(START_RENDER_ENGINE)) {
                    this.start(port);
                } else if (action.equalsIgnoreCase(RESTART_RENDER_ENGINE)) {
                    // The running engine is stopped before it is started again on the same port.
                    this.stop();
                    this.start(port);
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public void onActionInvoke(int action, String value, byte[] array) {
        if (256 == action) {
            Intent intent = new Intent();
            long sessionId = Long.parseLong(value);
            // Any session already stored under this id is replaced by a fresh, active
            // PlaybackSession, and then MainActivity is launched with the id in
            // airplay_session_id.
            DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.put(sessionId, new PlaybackSession());
            DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(sessionId).active = true;
            intent.setClass(RenderApplication.getContext(), MainActivity.class);
            // NEW_TASK is needed because the activity is started from a non-activity context;
            // SINGLE_TOP reuses the activity if it is already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("airplay_session_id", sessionId);
            RenderApplication.getContext().startActivity(intent);
        } else if (258 == action) {
            // wrap backs the buffer with the same array without copying, so the sample sees any
            // later change to those bytes.
            ByteBuffer buffer = ByteBuffer.wrap(array);
            long sessionId = Long.parseLong(value);
            MediaSample mediaSample = new MediaSample();
            mediaSample.data = buffer;
            // Samples for unknown ids are dropped, and samples for inactive sessions are dropped
            // silently.
            if (DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(sessionId) == null) return;
            if (DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(sessionId).active) {
                DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(sessionId).push(mediaSample);
            }
        } else if (257 == action) {
            long sessionId = Long.parseLong(value);
            // The stored mirror session record is removed first, even when the map holds no
            // playback session for this id.
            MirrorSessionStore.removeSession(getApplicationContext(), String.valueOf(sessionId));
            if (DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(sessionId) == null) return;
            // The session is deactivated, emptied and then dropped from the shared map.
            DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(sessionId).active = false;
            DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(sessionId).clear();
            DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.remove(sessionId);
        } else if (259 == action) {
            String sessionId = value;
            new Intent();
            // At least four bytes are required, and only the first four are read.
            if (array == null || array.length < 4) return;
            ByteBuffer buffer = ByteBuffer.wrap(array, 0, 4);
            // ByteBuffer reads big-endian by default, so bytes 00 00 00 02 give 2, and with value
            // "42" the broadcast metadata is "42##2".
            int metadataType = buffer.getInt();
            String metadata = sessionId + "##" + metadataType;
            Intent intent = new Intent(MirrorSessionStore.stateAction);
            intent.putExtra("get_param_metadata", metadata);
            sendBroadcast(intent);
        }
    }

    /**
     * A static helper that takes the service explicitly and sends code 257, the same value
     * onActionInvoke handles as session removal, to the native UpdatePlaybackStatus.
     */
    public static void stopPlayback(SynoViaRecieverService synoViaRecieverService, long sessionId) {
        synoViaRecieverService.UpdatePlaybackStatus(sessionId, 257);
    }
}
