/*
 * onCreate builds the playback controls and a VideoTrackPlayer on the controls' holder, then plays
 * the launching intent. onNewIntent makes a new intent the current one and plays it in the same
 * screen. play reads the metadata, shows the title and the loading view, and posts a
 * DispatchRunnable of kind 1 with the media and this activity. A DefaultProgressTimer gets the
 * main handler, and its progress field is set to 1, the code of the progress message. Each
 * progress message updates the seek bar and time text and reports the position to EventLogger.
 */
package com.brirovio.dlnadmr.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.audio.Logger2;
import app.dispatch.DispatchRunnable;
import app.dlna.DlnaUtils;
import app.metadata.MediaInfo2;
import app.player.DelegatingTarget;
import app.player.PlayerControls;
import app.ui.BaseActivity;

import events.EventLogger;

import net.basicgo.unicast.R;

import player.DefaultProgressTimer;
import player.VideoTrackPlayer;

/**
 * DLNA video screen on a SurfaceView: plays the intent's metadata url with VideoTrackPlayer.
 * Handler messages: 1 progress tick, 2 hide the tool views, 3 close after a stop.
 */
public class VideoActivity extends BaseActivity implements Handler.Callback {
    /**
     * Both names refer to the same renderer logger.
     */
    public static final Logger2 LOG = DlnaUtils.getDefaultRenderer();
    public static final Logger2 logger = LOG;

    public boolean destroyed;
    public boolean surfaceReady;
    public Handler handler;
    public PlayerControls controls;
    public VideoTrackPlayer trackPlayer;
    public DefaultProgressTimer playbackMonitor;
    public MediaInfo2 currentMedia = new MediaInfo2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);
        // A main-looper handler with this activity as its callback, so every message code is
        // handled by handleMessage.
        handler = new Handler(Looper.getMainLooper(), this);
        controls = new PlayerControls(this);
        trackPlayer = new VideoTrackPlayer(this, controls.holder);
        trackPlayer.listener = new DelegatingTarget(this);
        playbackMonitor = new DefaultProgressTimer();
        playbackMonitor.handler = handler;
        playbackMonitor.progress = 1;
        play(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return the latest media rather than
        // the launch intent.
        setIntent(intent);
        play(intent);
    }

    public void play(Intent intent) {
        // Drops a pending close from an earlier stop, so the new media is not closed right after
        // it starts.
        handler.removeMessages(3);
        currentMedia = DlnaUtils.readMetadata(intent);
        LOG.info("play " + currentMedia.url);
        controls.titleText.setText(currentMedia.title);
        controls.setLoadingVisible(true);
        handler.post(new DispatchRunnable(1, currentMedia, this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                int position = trackPlayer.getPosition();
                // The seek bar is not moved while the user is dragging it, but the time text still
                // updates.
                if (!controls.seeking) controls.seekBar.setProgress(position);
                controls.currentTimeText.setText(DlnaUtils.formatPlaybackTime(position));
                controls.setLoadingVisible(false);
                // The position goes to EventLogger as hh:mm:ss under code 257, the state the
                // renderer service answers position queries from.
                EventLogger.notifyState(257, DlnaUtils.formatTimeHms(position));
                return true;
            }
            case 2:
                controls.setToolsVisible(false);
                return true;
            case 3:
                finish();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Every queued message and callback is removed before the player is stopped, so no
        // progress tick runs after the release.
        handler.removeCallbacksAndMessages(null);
        playbackMonitor.stop();
        trackPlayer.stop();
        trackPlayer.release();
        super.onDestroy();
    }
}
