/*
 * Binds the video screen's views to playback. The constructor finds each panel, label, button,
 * seek bar and surface by id and registers itself as click, seek bar and surface listener. The
 * play and pause buttons move the activity's VideoTrackPlayer between states 1 and 2, or
 * re-prepare it from state 3. Dragging the seek bar updates the time label and seeks on release.
 * The surface callbacks keep the activity's surfaceReady flag current. Shown tools hide through
 * handler message 2, which is scheduled three seconds out whenever they are shown.
 */
package app.player;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirovio.dlnadmr.video.VideoActivity;

import net.basicgo.unicast.R;

import app.dlna.DlnaUtils;
import player.VideoTrackPlayer;

public final class PlayerControls implements View.OnClickListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
    public final VideoActivity activity;

    public final View preparePanel;
    public final TextView prepareSpeedText;

    public final View loadingPanel;
    public final TextView speedText;

    public final View controlPanel;
    public final View upToolView;
    public final View downToolView;
    public final TextView titleText;
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final SeekBar seekBar;
    public final TextView currentTimeText;
    public final TextView totalTimeText;

    public final SurfaceView surfaceView;
    public SurfaceHolder holder;

    public final TranslateAnimation slideInAnim;
    public final TranslateAnimation slideOutAnim;
    public final AlphaAnimation fadeOutAnim;

    /**
     * True between touch start and release on the seek bar; onTrackStop and onStopTrackingTouch
     * skip setProgress while it is set.
     */
    public boolean seeking;

    public PlayerControls(VideoActivity activity) {
        this.activity = activity;
        this.holder = null;
        this.seeking = false;

        final View view = activity.findViewById(R.id.prepare_panel);
        this.preparePanel = view;

        TextView text = (TextView) activity.findViewById(R.id.tv_prepare_speed);
        this.prepareSpeedText = text;

        this.loadingPanel = activity.findViewById(R.id.loading_panel);

        text = (TextView) activity.findViewById(R.id.tv_speed);
        this.speedText = text;

        this.controlPanel = activity.findViewById(R.id.control_panel);

        this.upToolView = activity.findViewById(R.id.up_toolview);
        this.downToolView = activity.findViewById(R.id.down_toolview);

        text = (TextView) activity.findViewById(R.id.tv_title);
        this.titleText = text;

        ImageButton btn = (ImageButton) activity.findViewById(R.id.btn_play);
        this.playButton = btn;
        btn.setOnClickListener(this);

        btn = (ImageButton) activity.findViewById(R.id.btn_pause);
        this.pauseButton = btn;
        btn.setOnClickListener(this);

        final SeekBar seekBar = (SeekBar) activity.findViewById(R.id.playback_seeker);
        this.seekBar = seekBar;

        text = (TextView) activity.findViewById(R.id.tv_curTime);
        this.currentTimeText = text;

        text = (TextView) activity.findViewById(R.id.tv_totalTime);
        this.totalTimeText = text;

        seekBar.setOnSeekBarChangeListener(this);

        final SurfaceView surfaceView = (SurfaceView) activity.findViewById(R.id.surfaceView);
        this.surfaceView = surfaceView;
        final SurfaceHolder surfaceHolder = surfaceView.getHolder();
        this.holder = surfaceHolder;
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Moves 200 pixels down over one second; used on the lower tool view while hiding.
        final TranslateAnimation slideInAnim = new TranslateAnimation(0, 0, 0, 200);
        slideInAnim.setDuration(1000);
        this.slideInAnim = slideInAnim;

        final AlphaAnimation fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnim.setDuration(1000);
        this.fadeOutAnim = fadeOutAnim;

        // Moves 124 pixels up over one second; used on the upper tool view while hiding.
        final TranslateAnimation slideOutAnim = new TranslateAnimation(0, 0, 0, -124);
        slideOutAnim.setDuration(1000);
        this.slideOutAnim = slideOutAnim;
    }

    /**
     * Showing the tools also hides the prepare panel and restarts the 3-second timer for message
     * 2. Hiding plays the slide animations and sets both views GONE right after starting them.
     */
    public final void setToolsVisible(final boolean visible) {
        if (visible) {
            this.upToolView.setVisibility(View.VISIBLE);
            this.downToolView.setVisibility(View.VISIBLE);
            this.preparePanel.setVisibility(View.GONE);

            final VideoActivity activity = this.activity;

            // message 2 hides the tool views again after a delay
            activity.handler.removeMessages(2);

            activity.handler.sendEmptyMessageDelayed(2, 3000);
        } else {
            // Checking isShown keeps the slide animations from replaying on tools that are already
            // hidden.
            if (this.downToolView.isShown()) {
                this.downToolView.startAnimation(this.slideInAnim);
                this.upToolView.startAnimation(this.slideOutAnim);
                this.upToolView.setVisibility(View.GONE);
                this.downToolView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Showing is immediate; hiding fades only when the panel is on screen, so a hidden panel is
     * not animated again.
     */
    public final void setLoadingVisible(final boolean visible) {
        if (visible) {
            loadingPanel.setVisibility(View.VISIBLE);
        } else {
            if (loadingPanel.isShown()) {
                loadingPanel.startAnimation(fadeOutAnim);
                loadingPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true shows play and hides pause, false the reverse; INVISIBLE keeps the hidden button's
     * space in the layout.
     */
    public final void setPlaying(final boolean paused) {
        if (paused) {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.INVISIBLE);
        } else {
            playButton.setVisibility(View.INVISIBLE);
            pauseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Play resumes from state 2 and dispatches state 1, or calls prepareVideoSource from state 3.
     * Pause acts only in state 1. Any other state ignores the click.
     */
    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        final VideoActivity activity = this.activity;
        // player states: 1 playing, 2 paused
        if (id == R.id.btn_play) {
            final VideoTrackPlayer trackPlayer = activity.trackPlayer;
            if (trackPlayer.state == 2) {
                trackPlayer.player.start();
                trackPlayer.state = 1;
                trackPlayer.dispatchState(1);
            } else if (trackPlayer.state == 3) {
                trackPlayer.prepareVideoSource();
            }
        } else if (id == R.id.btn_pause) {
            final VideoTrackPlayer trackPlayer = activity.trackPlayer;
            if (trackPlayer.state == 1) {
                trackPlayer.player.pause();
                trackPlayer.state = 2;
                trackPlayer.dispatchState(2);
            }
        }
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder holder) {
        // surfaceReady follows the surface's lifetime: set here and cleared in surfaceDestroyed.
        this.activity.surfaceReady = true;
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder holder) {
        this.activity.surfaceReady = false;
    }

    /**
     * Runs for programmatic setProgress calls too, since fromUser is ignored, so the current time
     * label always matches the bar.
     */
    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        final VideoActivity activity = this.activity;
        final PlayerControls controls = activity.controls;

        controls.currentTimeText.setText(DlnaUtils.formatPlaybackTime(progress));
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        this.seeking = true;
    }

    /**
     * Seeks the player to the released position and sets the bar through activity.controls unless
     * it is seeking. Showing the tools again restarts their hide timer.
     */
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        this.seeking = false;

        final int progress = seekBar.getProgress();

        final VideoActivity activity = this.activity;

        activity.trackPlayer.seekTo(progress);

        final PlayerControls controls = activity.controls;

        if (!controls.seeking) {
            controls.seekBar.setProgress(progress);
        }

        activity.controls.setToolsVisible(true);
    }
}
