/*
 * Turns player lifecycle callbacks into changes on the music activity. Play starts the progress
 * timer, and the other callbacks stop it. Each state change sends event 258 with a state string
 * and sets the play button and buffering views. Stop also schedules message 3 on the activity's
 * handler so the screen exits after 3 seconds. When preparation completes, the code reads the
 * duration, works out the song and artist names, and either loads a lyric from local storage or
 * starts a lyric download.
 */
package app.music.player;

import android.widget.Toast;

import app.audio.Logger2;
import app.dlna.DlnaUtils;
import app.metadata.MediaInfo2;

import com.brirovio.dlnadmr.music.MusicActivity;
import com.brirovio.dlnadmr.music.lrc.MusicUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import events.EventLogger;

import net.basicgo.unicast.R;

import player.TrackListener;

public final class PlaybackListener implements TrackListener {
    public final MusicActivity activity;

    public PlaybackListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTrackPlay(MediaInfo2 mediaInfo2) {
        // Only this callback starts the timer. Pause, stop, prepare, prepare-complete and stream
        // error all stop it.
        this.activity.progressTimer.start();
        EventLogger.notifyState(258, "PLAYING");
        this.activity.playerView.showPlayButton(false);
        this.activity.playerView.showBuffering(false);
        this.activity.playerView.setPlayingState(true);
    }

    @Override
    public final void onTrackPause(MediaInfo2 mediaInfo2) {
        this.activity.progressTimer.stop();
        EventLogger.notifyState(258, "PAUSED_PLAYBACK");
        this.activity.playerView.showPlayButton(true);
    }

    @Override
    public final void onTrackStop(MediaInfo2 mediaInfo2) {
        Logger2 logger = MusicActivity.logger;
        logger.error("onTrackStop");
        this.activity.progressTimer.stop();
        EventLogger.notifyState(258, "STOPPED");
        this.activity.playerView.showPlayButton(true);
        this.activity.playerView.showTrackInfo(this.activity.currentSong);
        this.activity.playerView.setControlsEnabled(false);
        logger.error("delayToExit");
        // Any pending exit is removed first, so repeated stops leave one message 3, and each stop
        // restarts the full 3 second wait.
        this.activity.handler.removeMessages(3);
        this.activity.handler.sendEmptyMessageDelayed(3, 3000L);
    }

    @Override
    public final void onTrackPrepareSync(MediaInfo2 mediaInfo2) {
        this.activity.progressTimer.stop();
        EventLogger.notifyState(258, "TRANSITIONING");
    }

    @Override
    public final void onTrackPrepareComplete(MediaInfo2 mediaInfo2) {
        List list;
        this.activity.progressTimer.stop();
        int dur = this.activity.playerController.getDuration();
        // A duration of 0 is treated as unknown: no event 256 is sent, but the seek bar maximum is
        // still set to 0.
        if (dur != 0) {
            EventLogger.notifyState(256, DlnaUtils.formatTimeHms(dur));
        }
        this.activity.playerView.seekBar.setMax(dur);
        this.activity.playerView.durationText.setText(DlnaUtils.formatDuration(dur));
        MusicActivity.logger.error("checkNeedDownLyric  = ," + this.activity.currentSong.title + "," + this.activity.currentSong.artist + "," + dur);
        // Lyric work is skipped only when title and artist are both empty.
        if (!(this.activity.currentSong.title.isEmpty() && this.activity.currentSong.artist.isEmpty())) {
            // The artist field is checked before the title. If it holds a separator, it is read as
            // "artist - song" and the title is ignored.
            if (this.activity.currentSong.artist.contains("-") || this.activity.currentSong.artist.contains("/") || this.activity.currentSong.artist.contains("—")) {
                String name = this.activity.currentSong.artist;
                if (name.isEmpty()) {
                    list = Arrays.asList("", "");
                } else {
                    // The split uses limit 2 at the first "--", em dash, "-" or "/", and trims the
                    // spaces around it. "Adele - Hello" gives artist "Adele" and song "Hello".
                    // "A-B-C" gives "A" and "B-C".
                    String[] parts = name.split("\\s*(--|—|[-/])\\s*", 2);
                    list = Arrays.asList(parts.length >= 2 ? parts[0].trim() : "", parts.length >= 2 ? parts[1].trim() : name.trim());
                }
                // Work only starts when the parsed pair differs from the stored names, so a second
                // prepare of the same track does not reload or download again.
                if (!this.activity.songName.equals(list.get(1)) || !this.activity.artistName.equals(list.get(0))) {
                    this.activity.artistName = (String) list.get(0);
                    this.activity.songName = (String) list.get(1);
                    // The download is given the duration, together with the parsed names. If no
                    // download is needed, the local lyric is loaded by name.
                    if (MusicActivity.needsLyricDownload(this.activity.songName, this.activity.artistName)) {
                        this.activity.playerView.showLyricLoading();
                        this.activity.lrcHelper.syncDownLoadLRC(this.activity.songName, this.activity.artistName, dur, this.activity.activity);
                        return;
                    }
                    this.activity.playerView.loadLyric(this.activity.songName, this.activity.artistName);
                    return;
                }
                return;
            } else if (this.activity.currentSong.title.contains("-") || this.activity.currentSong.title.contains("/") || this.activity.currentSong.title.contains("—")) {
                String name2 = this.activity.currentSong.title;
                if (name2.isEmpty()) {
                    list = Arrays.asList("", "");
                } else {
                    String[] parts2 = name2.split("\\s*(--|—|[-/])\\s*", 2);
                    list = Arrays.asList(parts2.length >= 2 ? parts2[0].trim() : "", parts2.length >= 2 ? parts2[1].trim() : name2.trim());
                }
                if (!this.activity.songName.equals(list.get(1)) || !this.activity.artistName.equals(list.get(0))) {
                    this.activity.artistName = (String) list.get(0);
                    this.activity.songName = (String) list.get(1);
                    if (MusicActivity.needsLyricDownload(this.activity.songName, this.activity.artistName)) {
                        this.activity.playerView.showLyricLoading();
                        this.activity.lrcHelper.syncDownLoadLRC(this.activity.songName, this.activity.artistName, dur, this.activity.activity);
                        return;
                    }
                    this.activity.playerView.loadLyric(this.activity.songName, this.activity.artistName);
                    return;
                }
                return;
            } else if (!this.activity.songName.equals(this.activity.currentSong.title) || !this.activity.artistName.equals(this.activity.currentSong.artist)) {
                MediaInfo2 mediaInfo22 = this.activity.currentSong;
                this.activity.songName = mediaInfo22.title;
                this.activity.artistName = mediaInfo22.artist;
                String lyric = MusicUtils.getLyricFile(this.activity.songName, this.activity.artistName);
                // This branch checks the lyric path directly instead of calling
                // needsLyricDownload. A null path or a missing file starts a download.
                if (lyric == null || !new File(lyric).exists()) {
                    this.activity.playerView.showLyricLoading();
                    this.activity.lrcHelper.syncDownLoadLRC(this.activity.currentSong.title, this.activity.currentSong.artist, dur, this.activity.activity);
                    return;
                }
                // The whole current song is passed here, not the stored names.
                this.activity.playerView.loadTrackLyric(this.activity.currentSong);
            }
        }
    }

    @Override
    public final void onTrackStreamError(MediaInfo2 mediaInfo2) {
        MusicActivity.logger.error("onTrackStreamError");
        this.activity.progressTimer.stop();
        // The timer is stopped before the player so no tick runs against a stopped controller, and
        // then a short failure toast is shown.
        this.activity.playerController.stop();
        Toast.makeText(this.activity.playerView.context, R.string.toast_musicplay_fail, Toast.LENGTH_SHORT).show();
    }
}
