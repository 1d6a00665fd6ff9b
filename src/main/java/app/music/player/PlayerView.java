/*
 * Binds the music screen's views once in the constructor and offers small setters for song info,
 * play state, loading, controls, progress and lyrics. It also listens to its seek bar: the
 * position text follows progress, and releasing the thumb asks the activity's playerController to
 * seek to the bar's progress.
 */
package app.music.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dlna.DlnaUtils;
import app.metadata.MediaInfo2;

import com.brirovio.dlnadmr.music.MusicActivity;
import com.brirovio.dlnadmr.music.lrc.MusicUtils;

import java.io.File;

import me.wcy.lrcview.LrcView;

import net.basicgo.unicast.R;

/**
 * The views of the DLNA music screen (music_player_layout): cover, song info, lyrics, progress and
 * play state. Callers use two sets of names for the same actions; both are kept.
 */
public class PlayerView implements SeekBar.OnSeekBarChangeListener {
    /** Lyric view of the screen; hasLyric is true once lines are loaded. */
    public static class LyricView extends LrcView {
        public LyricView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public boolean hasLyric() {
            return f();
        }
    }

    public final MusicActivity activity;
    public final Context context;
    public final ImageView coverView, playStateView;
    public final TextView titleText, artistText, albumText, positionText, durationText, lyricHint;
    public final TextView progressSpeedText, controlsSpeedText;
    public final SeekBar seekBar;
    public final LyricView lyricView;
    public final View progressContainer, controlsView, loadingView;
    /**
     * Both flags are always set together, true from touch start until release.
     */
    public boolean seeking, isSeeking;

    public PlayerView(MusicActivity activity) {
        this.activity = activity;
        this.context = activity;
        coverView = activity.findViewById(R.id.music_cover);
        playStateView = activity.findViewById(R.id.music_play_state);
        titleText = activity.findViewById(R.id.music_title);
        artistText = activity.findViewById(R.id.music_artist);
        albumText = activity.findViewById(R.id.music_album);
        positionText = activity.findViewById(R.id.music_position);
        durationText = activity.findViewById(R.id.music_duration);
        lyricHint = activity.findViewById(R.id.music_lyric_hint);
        progressSpeedText = activity.findViewById(R.id.music_progress_speed);
        controlsSpeedText = activity.findViewById(R.id.music_controls_speed);
        seekBar = activity.findViewById(R.id.music_seekbar);
        lyricView = activity.findViewById(R.id.music_lyric);
        progressContainer = activity.findViewById(R.id.music_progress_container);
        controlsView = activity.findViewById(R.id.music_controls);
        loadingView = activity.findViewById(R.id.loading_panel);
        // This object receives the bar's change and touch callbacks below.
        seekBar.setOnSeekBarChangeListener(this);
    }

    public void showSongInfo(MediaInfo2 info) {
        // Fields are shown as they are, so an empty string clears a view's text.
        titleText.setText(info.title);
        artistText.setText(info.artist);
        albumText.setText(info.album);
    }

    public void showTrackInfo(MediaInfo2 info) {
        showSongInfo(info);
    }

    public void setPlaying(boolean playing) {
        // Shows the pause icon while playing and the play icon otherwise.
        playStateView.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setPlayingState(boolean playing) {
        setPlaying(playing);
    }

    public void showPlayButton(boolean show) {
        // Only true has an effect, setting the play icon; false leaves the icon unchanged.
        if (show) setPlaying(false);
    }

    public void showBuffering(boolean show) {
        setLoadingIndicator(show);
    }

    public void setLoadingIndicator(boolean show) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setControlsVisible(boolean visible) {
        controlsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPlaybackEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    public void setControlsEnabled(boolean enabled) {
        setPlaybackEnabled(enabled);
    }

    public void showLyricsPlaceholder() {
        lyricView.h();
        lyricHint.setText(R.string.music_lyric_searching);
        lyricHint.setVisibility(View.VISIBLE);
    }

    public void showLyricLoading() {
        showLyricsPlaceholder();
    }

    /** Loads the stored lyric file of the pair, or says that there is none. */
    public void showLyricsFor(String song, String artist) {
        // A null path, or one that is not a regular file such as a directory, falls to the
        // no-lyric branch.
        String path = MusicUtils.getLyricFile(song, artist);
        if (path != null && new File(path).isFile()) {
            lyricView.loadLrc(new File(path));
            // The hint is hidden only when a file was loaded.
            lyricHint.setVisibility(View.GONE);
        } else {
            lyricView.h();
            lyricHint.setText(R.string.music_lyric_none);
            lyricHint.setVisibility(View.VISIBLE);
        }
    }

    public void loadLyric(String song, String artist) {
        showLyricsFor(song, artist);
    }

    public void showLyricsForSong(MediaInfo2 info) {
        // The title serves as the song name for the lookup.
        showLyricsFor(info.title, info.artist);
    }

    public void loadTrackLyric(MediaInfo2 info) {
        showLyricsForSong(info);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Progress goes straight to formatPlaybackTime, so it uses the same unit as the bar's max.
        positionText.setText(DlnaUtils.formatPlaybackTime(progress));
        // Duration text is filled only once, the first time it is empty and the bar's max is
        // positive. Later max changes do not update it.
        if (!TextUtils.isEmpty(durationText.getText()) || bar.getMax() <= 0) return;
        durationText.setText(DlnaUtils.formatPlaybackTime(bar.getMax()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        seeking = isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        seeking = isSeeking = false;
        // The seek is sent only on release, not while dragging, and is skipped when the activity
        // has no playerController.
        if (activity.playerController != null) activity.playerController.seekTo(bar.getProgress());
    }
}
