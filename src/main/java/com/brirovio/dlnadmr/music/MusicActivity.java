/*
 * Runs the music player screen in one of two modes, chosen by the launch intent's action. With
 * "DmrPlayerLauncher" it builds a LocalTrackPlayer, three timers on one PlaybackHandler and a
 * lyric helper, then refreshIntent loads the track and its cover. With "on_audio_set_meta_data"
 * there is no local player, only a 500 ms progress timer, a broadcast receiver for cover and stop
 * commands, and refreshAirplayIntent, which splits "artist - title" text to show or download
 * lyrics. songName and artistName cache the last pair asked for, so a repeated pair does not start
 * a second download. onStop releases everything and finishes the activity.
 */
package com.brirovio.dlnadmr.music;

import app.audio.Logger2;
import app.audio.NetworkStats;
import app.dlna.DlnaUtils;
import app.metadata.MediaInfo2;
import app.metadata.PlaybackCallback;
import musicplayer.MusicPlayerView;
import app.music.player.PlaybackHandler;
import app.music.player.PlaybackListener;
import app.service.MusicCommandReceiver;
import app.ui.BaseActivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.brirovio.dlnadmr.music.lrc.LrcDownLoadHelper;
import com.brirovio.dlnadmr.music.lrc.MusicUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import helper.ActivityHelper;

import net.basicgo.unicast.R;

import player.CounterProgressTimer;
import player.DefaultProgressTimer;
import player.LocalTrackPlayer;
import player.ProgressTimer;

import compat.ReceiverHelper;

public class MusicActivity extends BaseActivity implements PlaybackCallback, LrcDownLoadHelper.ILRCDownLoadCallback {

    public static final Logger2 logger = DlnaUtils.getDefaultRenderer();
    public static final Logger2 LOG = logger;
    public final android.content.Context context = this;

    public LocalTrackPlayer playerController;
    public Handler handler;
    public LrcDownLoadHelper lrcHelper;
    public MediaInfo2 currentSong = new MediaInfo2();
    /**
     * Set to this in onCreate. It is passed to syncDownLoadLRC as the callback that gets
     * lrcDownLoadComplete.
     */
    public MusicActivity activity;
    public MusicPlayerView playerView;
    public ActivityHelper mediaHelper;
    public ProgressTimer progressTimer;
    public DefaultProgressTimer stateTimer;
    public CounterProgressTimer pollTimer;

    /**
     * Cache of the last song and artist whose lyrics were requested or shown. refreshAirplayIntent
     * compares against it, and lrcDownLoadComplete matches results against it.
     */
    public String songName = "";
    public String artistName = "";
    public int durationMs = 0;  //发起下载歌词的时候使用
    public int positionMs = 0;

    @Override
    public final void onRelease() {
        // playerController is null in the second launch mode, so these callbacks do nothing there.
        if (playerController != null)
            playerController.stop();
    }

    @Override
    public final void onStop2() {
        if (playerController != null)
            playerController.play();
    }

    @Override
    public final void onStart2() {
        if (playerController != null) {
            playerController.pause();
        }
    }

    @Override
    public final void onStateChanged(int time) {

        String msg = "onSeekCmd time = " + time;
        logger.error(msg);
        if (playerController != null) {
            // The seek is forwarded to the player first. The seek bar follows the new time only
            // when the user is not dragging it.
            playerController.seekTo(time);
        }
        if (playerView.seeking)// user is dragging
            return;
        playerView.seekBar.setProgress(time);
    }

    /**
     * Reports playing only when the position is non-zero and differs from the value stored by the
     * previous call. For example, 4000 then 4500 gives true, and 4000 then 4000 gives false. The
     * stored value lives in pollTimer.counter.
     */
    public final void syncPlayState() {
        int currentPosition = playerController.getPosition();
        if (currentPosition == 0) {
            playerView.setPlaying(false);
        } else if (currentPosition == pollTimer.counter) {
            playerView.setPlaying(false);
        } else {
            playerView.setPlaying(true);
        }
        // Stored after the comparison, so the next call compares against this reading.
        pollTimer.counter = currentPosition;
    }

    @Override
    public final boolean enableDesignDensityNormalize() {
        return false;
    }

    /**
     * Returns true when MusicUtils gives no path, or no file exists at that path.
     */
    public static boolean needsLyricDownload(String songName, String artistName) {
        String lrcFile = MusicUtils.getLyricFile(songName, artistName);
        return lrcFile == null || !new File(lrcFile).exists();
    }

    public final void refreshIntent(Intent intent) {
        logger.error("refreshIntent");
        // Any pending message 3 is dropped before the new track replaces currentSong.
        handler.removeMessages(3);
        currentSong = DlnaUtils.readMetadata(intent);
        playerView.showSongInfo(currentSong);

        if (currentSong != null) {
            playerController.track = currentSong;
            playerController.prepareLocalFile();
        }
        logger.error("syncDownLoadDrawable:".concat(currentSong.albumUri));
        MusicActivity coverActivity = playerView.activity;
        // Loads the album cover URI into the cover view.
        com.bumptech.glide.c_2.d(coverActivity.activity)
                .l(Drawable.class)
                .D(coverActivity.currentSong.albumUri)
                .A(playerView.coverView);
        // Resets the UI for the new track: controls shown, play state paused, progress hidden,
        // lyrics placeholder shown.
        playerView.setControlsVisible(true);
        playerView.setPlaying(false);
        playerView.setProgressVisible(false);
        playerView.showLyricsPlaceholder();
        songName = artistName = ""; // a new track intent, even of the same song, loads its lyrics again
    }

    public final void refreshAirplayIntent(Intent intent) {
        logger.error("refreshIntent_airplay");
        handler.removeMessages(3);
        currentSong = DlnaUtils.readMetadata(intent);
        playerView.showSongInfo(currentSong);
        // Both extras are needed. If either is missing, only the song info is updated, and the
        // lyrics and the progress timer stay as they were.
        if (intent.getStringExtra("DURATION") == null || intent.getStringExtra("pos") == null) {
            return;
        }
        int durationSec = Integer.parseInt(intent.getStringExtra("DURATION"));
        String position = intent.getStringExtra("pos");
        // Both extras are whole seconds turned into milliseconds, so "215" becomes 215000. Text
        // that is not an integer makes parseInt throw NumberFormatException.
        durationMs = durationSec * 1000;
        positionMs = Integer.parseInt(position) * 1000;
        logger.error("checkNeedDownLyric  = ," + currentSong.title + "," + currentSong.artist + "," + durationMs);

        // Lyrics are looked up only when at least one field has text. The artist field is checked
        // for a separator first, and the title is checked only if the artist has none.
        if (!currentSong.title.isEmpty() || !currentSong.artist.isEmpty()) {
            if (currentSong.artist.contains("-")
                    || ((currentSong.artist.contains("--"))
                    || (currentSong.artist.contains("—"))
                    || ((currentSong.artist.contains("/"))))) {

                // artist field holds "artist - title"
                String temp = currentSong.artist;
                List<String> s = Arrays.asList("", "");
                if (!temp.isEmpty()) {
                    // Splits once, at the first separator, and swallows the whitespace around it.
                    // "--" is tried before a single "-". So "Queen/Bowie - Under Pressure" gives
                    // artist "Queen" and song "Bowie - Under Pressure".
                    String[] songInfo = temp.split("\\s*(--|—|[-/])\\s*", 2);
                    String artist = "";
                    String song = temp.trim();
                    if (songInfo.length >= 2) {
                        artist = songInfo[0].trim();
                        song = songInfo[1].trim();
                    }
                    s = Arrays.asList(artist, song);
                }

                // Acts only when the pair differs from the cache. A repeated intent with the same
                // pair does not reload lyrics.
                if (!songName.equals(s.get(1)) || !artistName.equals(s.get(0))) {
                    songName = s.get(1);
                    artistName = s.get(0);
                    // With no local lyric file, the placeholder stays up while a download starts
                    // with the duration in ms. Otherwise the stored lyrics are shown at once.
                    if (needsLyricDownload(songName, artistName)) {
                        playerView.showLyricsPlaceholder();
                        lrcHelper.syncDownLoadLRC(songName, artistName, durationMs, activity);
                    } else {
                        playerView.showLyricsFor(songName, artistName);
                    }
                }

            } else if ((currentSong.title.contains("-"))
                    || ((currentSong.title.contains("--"))
                    || (currentSong.title.contains("—"))
                    || ((currentSong.title.contains("/")))
            )) {

                // song name field holds "artist - title"
                String temp = currentSong.title;
                List<String> s = Arrays.asList("", "");
                if (!temp.isEmpty()) {
                    // Same split as for the artist field, so "Adele - Hello" gives artist "Adele"
                    // and song "Hello".
                    String[] songInfo = temp.split("\\s*(--|—|[-/])\\s*", 2);
                    String artist = "";
                    String song = temp.trim();
                    if (songInfo.length >= 2) {
                        artist = songInfo[0].trim();
                        song = songInfo[1].trim();
                    }
                    s = Arrays.asList(artist, song);
                }

                if (!songName.equals(s.get(1)) || !artistName.equals(s.get(0))) {
                    songName = s.get(1);
                    artistName = s.get(0);
                    if (needsLyricDownload(songName, artistName)) {
                        playerView.showLyricsPlaceholder();
                        lrcHelper.syncDownLoadLRC(songName, artistName, durationMs, activity);
                    } else {
                        playerView.showLyricsFor(songName, artistName);
                    }
                }

            } else {

                // With no separator in either field, the raw title and artist are cached and used.
                // These are also the fields that lrcDownLoadComplete checks first.
                if (!songName.equals(currentSong.title) || !artistName.equals(currentSong.artist)) {
                    songName = currentSong.title;
                    artistName = currentSong.artist;
                    String lrcFile = MusicUtils.getLyricFile(songName, currentSong.artist);
                    boolean needsDownload = lrcFile == null || !new File(lrcFile).exists();

                    if (needsDownload) {
                        playerView.showLyricsPlaceholder();
                        lrcHelper.syncDownLoadLRC(songName, currentSong.artist, durationMs, activity);
                    } else {
                        playerView.showLyricsForSong(currentSong);
                    }
                }
            }
        }
        // Stop then start restarts the progress timer. This runs whenever both extras are present,
        // even when the lyrics step is skipped.
        progressTimer.stop();
        progressTimer.start();
    }


    /**
     * Nothing happens unless the progress area or the controls are visible. The speed is cut to an
     * int, so 123.7 becomes "123KB/" plus the localized "second" string, written to both labels.
     */
    public final void updateSpeedText() {
        if (playerView.progressContainer.getVisibility() != View.VISIBLE && playerView.controlsView.getVisibility() != View.VISIBLE) {
            return;
        }
        float speed = NetworkStats.getRxSpeed();
        String speedText = (int) speed + "KB/" + playerView.activity.getResources().getString(R.string.second);
        playerView.progressSpeedText.setText(speedText);
        playerView.controlsSpeedText.setText(speedText);
    }

    @Override
    public final void lrcDownLoadComplete(boolean result, String requestSongName, String requestArtistName) {
        // A success counts here only for the raw title and artist of the current song. A result
        // for any other pair falls through to the cache check below.
        if (result
                && requestSongName.equals(currentSong.title)
                && requestArtistName.equals(currentSong.artist)) {
            handler.obtainMessage(7).sendToTarget();
            return;
        }
        // A failed lookup of the current pair also posts 7, which then shows "No lyrics".
        if (requestSongName.equals(songName)
                && requestArtistName.equals(artistName)) {
            handler.obtainMessage(7).sendToTarget();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.error("onCreate");
        setContentView(R.layout.music_player_layout);
        Intent intent = getIntent();
        if (Objects.equals(intent.getAction(), "DmrPlayerLauncher")) {
            activity = this;
            playerView = new MusicPlayerView(this);
            progressTimer = new DefaultProgressTimer();
            // The second argument is 0 here and 1 in the other launch mode.
            handler = new PlaybackHandler(this, 0);
            // All three timers post through the same handler, each with its own progress value (1,
            // 4 and 5).
            progressTimer.handler = handler;
            progressTimer.progress = 1;

            stateTimer = new DefaultProgressTimer();
            stateTimer.handler = handler;
            stateTimer.progress = 4;

            pollTimer = new CounterProgressTimer();
            pollTimer.handler = handler;
            pollTimer.progress = 5;

            playerController = new LocalTrackPlayer(this);
            playerController.listener = new PlaybackListener(this);

            mediaHelper = new ActivityHelper(activity);
            mediaHelper.attach(this);
            lrcHelper = new LrcDownLoadHelper();
            lrcHelper.init();
            // Only stateTimer and pollTimer are started here. refreshIntent then loads the track
            // after every object it uses exists.
            stateTimer.start();
            pollTimer.start();
            playerView.setPlaybackEnabled(false);
            refreshIntent(intent);
        } else if (Objects.equals(intent.getAction(), "on_audio_set_meta_data")) {
            activity = this;

            playerView = new MusicPlayerView(this);
            // The second mode has only this timer, ticking every 500 ms.
            progressTimer = new DefaultProgressTimer(0);
            progressTimer.period = 500;
            handler = new PlaybackHandler(this, 1);
            lrcHelper = new LrcDownLoadHelper();
            lrcHelper.init();
            progressTimer.handler = handler;
            progressTimer.progress = 1;

            // Set to null on purpose, so the playback callbacks and onStop skip the player in this
            // mode.
            playerController = null;
            playerView.setLoadingIndicator(false);
            playerView.setControlsVisible(false);
            playerView.setProgressVisible(true);
            mediaHelper = new ActivityHelper(activity);
            // listen for cover and stop commands
            if (mediaHelper.commandReceiver == null) {
                MusicCommandReceiver receiver = new MusicCommandReceiver();
                mediaHelper.commandReceiver = receiver;
                receiver.target = this;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ReceiverHelper.registerReceiver(activity, receiver, new IntentFilter("com.brirovio.dlnadmr.center.cover"));
                    ReceiverHelper.registerReceiver(activity, (MusicCommandReceiver) mediaHelper.commandReceiver, new IntentFilter("com.brirovio.dlnadmr.center.stop_command"));
                } else {
                    activity.registerReceiver(receiver, new IntentFilter("com.brirovio.dlnadmr.center.cover"));
                    activity.registerReceiver((MusicCommandReceiver) mediaHelper.commandReceiver, new IntentFilter("com.brirovio.dlnadmr.center.stop_command"));
                }
            }
            refreshAirplayIntent(intent);
        }
    }

    @Override
    public final void onDestroy() {
        logger.error("onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        logger.error("onNewIntent");
        // Any other action, including null, is handled as the second launch mode.
        if (Objects.equals(intent.getAction(), "DmrPlayerLauncher")) {
            refreshIntent(intent);
        } else {
            refreshAirplayIntent(intent);
        }
        super.onNewIntent(intent);
    }

    @Override
    public final void onStop() {
        // Each field is null-checked because the second mode leaves playerController, pollTimer
        // and stateTimer unset. Leaving the screen ends the session, since the activity finishes
        // instead of staying in the back stack.
        super.onStop();
        if (playerController != null) {
            playerController.release();
        }
        if (lrcHelper != null) {
            lrcHelper.unInit();
        }
        if (pollTimer != null) {
            pollTimer.stop();
        }
        if (stateTimer != null) {
            stateTimer.stop();
        }
        if (mediaHelper != null) {
            mediaHelper.detach();
        }
        if (progressTimer != null) {
            progressTimer.stop();
        }

        finish();
    }


}
