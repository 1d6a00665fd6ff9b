/*
 * Runs as a sticky foreground service that owns the DmrEngine. It registers itself as instance and
 * as EventLogger's sink, so the screens' reports arrive through onState into the states map.
 * setUri stores the media and its metadata, resets the times and calls launch, which chooses the
 * screen and sets the transport state. play, pause, stop and seek become package-limited
 * broadcasts named COMMAND plus the command name plus "_command". The getters fall back to STOPPED
 * or 00:00:00 when a state is absent, and volume is scaled between 0..100 and the music stream's
 * own range.
 */
package com.brirovio.dlnadmr.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import app.audio.Logger2;
import app.dlna.DlnaUtils;
import app.media.CompatApi;
import app.metadata.MediaInfo2;

import com.brirovio.dlnadmr.image.GlideActivity;
import com.brirovio.dlnadmr.music.MusicActivity;

import java.util.concurrent.ConcurrentHashMap;

import events.EventLogger;

import upnp.DmrEngine;

import net.basicgo.unicast.R;

/**
 * DLNA renderer core. The UPnP engine hands it AVTransport/RenderingControl actions; it opens the
 * screen that fits the media class (music, image, video), relays transport commands to that
 * screen as broadcasts and keeps the state the screens report (256 duration, 257 position, 258
 * transport state) for the engine's queries.
 */
public class MediaRendererService extends Service implements EventLogger.StateSink, DmrEngine.Renderer {
    public static final Logger2 logger = DlnaUtils.getDefaultRenderer();
    public static final String ACTION_START = "com.brirovio.dlnadmr.start.engine";
    public static final String ACTION_RESTART = "com.brirovio.dlnadmr.restart.engine";
    /**
     * Prefix of the command broadcast actions. For example, pause sends
     * "com.brirovio.dlnadmr.center.pause_command".
     */
    public static final String COMMAND = "com.brirovio.dlnadmr.center.";
    public static final int NOTIFICATION_ID = 0x444d52;
    public static volatile MediaRendererService instance;
    /** System property: loopback port of the UPnP engine. */
    public static final String PORT_PROPERTY = "unicast.dmr.port";

    /**
     * A concurrent map, written by onState and setUri/launch/stop and read by the three getters.
     */
    public final ConcurrentHashMap<Integer, String> states = new ConcurrentHashMap<>();
    /**
     * Both fields are replaced as a whole in setUri and are volatile so that other threads see the
     * new values.
     */
    public volatile MediaInfo2 media = new MediaInfo2();
    public volatile String metadata = "";
    public DmrEngine engine;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and sink are set here and cleared in onDestroy only if they still point to this
        // service, so destroying an older instance never clears a newer one.
        instance = this;
        EventLogger.sink = this;
        // Starts as NO_MEDIA_PRESENT until a URI is set. stop keeps this state instead of changing
        // it to STOPPED.
        states.put(258, "NO_MEDIA_PRESENT");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is made foreground on every start command, including restarts and sticky
        // restarts, before anything else happens.
        goForeground();
        // A null intent, as in a sticky restart, leaves action null, so the engine is started only
        // if it is missing.
        String action = intent == null ? null : intent.getAction();
        logger.info("onStartCommand " + action);
        // A restart first broadcasts stop to the current screen, then stops and drops the engine
        // so that startEngine builds a new one. With no engine running, a restart simply starts
        // one.
        if (ACTION_RESTART.equals(action) && engine != null) {
            stop();
            engine.stop();
            engine = null;
        }
        if (engine == null) startEngine();
        return START_STICKY;
    }

    private void goForeground() {
        Notification.Builder builder;
        // API 26 and later requires a notification channel, so the "dmr" channel is created before
        // the builder uses it.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(CompatApi.createChannel("dmr", getString(R.string.dmr_notification_title)));
            builder = new Notification.Builder(this, "dmr");
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.ic_media_play).setContentTitle(getString(R.string.dmr_notification_title));
        startForeground(NOTIFICATION_ID, builder.build());
    }

    private void startEngine() {
        String name = com.selvaro.RenderApplication.getInstance().trackInfo.title;
        // The friendly name is the application's track title, or the device model when no title is
        // set. The port comes from the system property and defaults to 49152.
        engine = new DmrEngine(this, "uuid:" + DlnaUtils.getOrCreateDeviceUuid(this), name == null ? Build.MODEL : name,
                Integer.parseInt(System.getProperty(PORT_PROPERTY, "49152")));
        try {
            engine.start();
            logger.info("DMR engine on port " + engine.port);
        } catch (Exception e) {
            logger.error("DMR engine failed: " + e);
            // On failure the engine is left null, so the next start command tries again.
            engine = null;
        }
    }

    @Override
    public void onDestroy() {
        if (engine != null) engine.stop();
        if (EventLogger.sink == this) EventLogger.sink = null;
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onState(int code, String value) {
        states.put(code, value);
    }

    /** AVTransport SetAVTransportURI: reads the DIDL-Lite metadata and opens the matching screen. */
    public void setUri(String url, String didl) {
        // Without DIDL a default MediaInfo2 is used, and a null url becomes "".
        MediaInfo2 info = TextUtils.isEmpty(didl) ? new MediaInfo2() : DlnaUtils.parseDidlMetadata(didl);
        info.url = url == null ? "" : url;
        media = info;
        metadata = didl == null ? "" : didl;
        // The times are reset so that the previous media's position is not reported for the new
        // one.
        states.put(256, "00:00:00");
        states.put(257, "00:00:00");
        launch(info);
    }

    /** Opens MusicActivity, GlideActivity or the video screen by upnp:class (video when unknown). */
    public void launch(MediaInfo2 info) {
        // The match is on lowercased upnp:class. For example, "object.item.audioItem.musicTrack"
        // opens MusicActivity, "object.item.imageItem.photo" opens GlideActivity, and any other
        // class, such as videoItem, opens the video screen.
        String kind = info.objectClass.toLowerCase();
        Intent intent;
        if (kind.contains("audio")) {
            intent = new Intent(this, MusicActivity.class).setAction("DmrPlayerLauncher");
        } else if (kind.contains("image")) {
            intent = new Intent(this, GlideActivity.class);
        } else {
            intent = new Intent(this, com.brirovio.dlnadmr.video.androidx.media3.demo.gl.MainActivity.class);
        }
        DlnaUtils.putMetadataExtras(intent, info);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service. SINGLE_TOP sends
        // new media to an instance already on top through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Images count as PLAYING right away. Other media stays TRANSITIONING until its screen
        // reports a state.
        states.put(258, kind.contains("image") ? "PLAYING" : "TRANSITIONING");
        startActivity(intent);
    }

    public void play() {
        String state = getTransportState();
        // After a stop the screen can close, so play relaunches the stored media instead of
        // sending a broadcast.
        if ("STOPPED".equals(state) && !TextUtils.isEmpty(media.url)) {
            launch(media);
        } else {
            command("play");
        }
    }

    public void pause() {
        command("pause");
    }

    public void stop() {
        command("stop");
        // The state changes to STOPPED only if media had been set.
        if (!"NO_MEDIA_PRESENT".equals(getTransportState())) states.put(258, "STOPPED");
    }

    /** Seek with a REL_TIME target "hh:mm:ss[.ms]". */
    public void seek(String target) {
        // The REL_TIME string is converted by DlnaUtils.parseSeekPosition and sent as the
        // get_param_seek extra.
        sendBroadcast(new Intent(COMMAND + "seek_command").setPackage(getPackageName())
                .putExtra("get_param_seek", DlnaUtils.parseSeekPosition(target)));
    }

    private void command(String name) {
        // setPackage limits delivery to receivers in this app.
        sendBroadcast(new Intent(COMMAND + name + "_command").setPackage(getPackageName()));
    }

    public String getTransportState() {
        return states.getOrDefault(258, "STOPPED");
    }

    public String getDuration() {
        return states.getOrDefault(256, "00:00:00");
    }

    public String getPosition() {
        return states.getOrDefault(257, "00:00:00");
    }

    /** RenderingControl volume, 0..100 on the music stream. */
    public int getVolume() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The maximum is floored at 1 to avoid dividing by zero. For example, level 7 of 15 gives
        // 700/15 = 46.
        int max = Math.max(1, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public void setVolume(int volume) {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The value is clamped to 0..100 and then scaled down with integer division. For example,
        // 50 with a maximum of 15 gives 750/100 = 7, which getVolume then reads back as 46.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(100, volume)) * max / 100, 0);
    }
}
