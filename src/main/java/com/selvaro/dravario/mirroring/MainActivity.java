/*
 * Shows up to two video streams side by side in one full-screen activity, each slot pairing a
 * player with a player view, both held in a shared PlayerRegistry under the names "left" and
 * "right". onCreate builds both players with identical buffer settings, registers one broadcast
 * receiver for seven session actions and loads the starting rotation from preferences. An incoming
 * intent (onNewIntent, or onStart when its session id matches neither slot) runs addPlayerView,
 * which puts a fresh surface into the first free slot or recycles the right one. The centre or
 * enter key turns the rotation by 90 degrees and lays the screen out again: applySplitRatios when
 * both slots are busy, hideSplitPlayer when one is. onDestroy releases every holder under the
 * registry lock and unregisters the receiver.
 */
package com.selvaro.dravario.mirroring;

import app.media.AndroidUtil;
import app.media.CompatApi;
import app.media.DrmException;
import app.media.DrmSupport;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.preference.PreferenceManager;

import app.ui.BaseActivity;

import constraint.ConstraintSet;

import player.BufferConfig;
import player.ExoPlayerImpl;
import player.MediaSourceSetup;
import player.PlayerBuilder;
import player.PlayerRegistry;

import mirroring.FrameRenderer;
import mirroring.PlayerHolder;
import mirroring.VideoSurfaceView;

import buffer.BufferOption;

import airplay.AirPlayReceiver;
import airplay.MirrorSessionStore;

import allocation.BufferAllocator;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import net.basicgo.unicast.R;

import app.metadata.MediaComponentFactory;

/**
 * The slots are reachable both through the view and player fields and through playerPairs. onPause
 * and onStop use the view fields directly, addPlayerView uses both, and the other methods go
 * through playerPairs.getHolder.
 */
public final class MainActivity extends BaseActivity {
    public PlayerView leftPlayerView;
    public PlayerView rightPlayerView;
    public ExoPlayerImpl leftPlayer;
    public ExoPlayerImpl rightPlayer;
    public View divider;
    /**
     * Registry of slot holders keyed by "left" and "right". onDestroy walks its holders map while
     * holding its lock.
     */
    public final PlayerRegistry playerPairs = new PlayerRegistry(this);
    /**
     * Owns the broadcast receiver. onCreate fills it only when its receiver is null, and onDestroy
     * unregisters it and sets it back to null.
     */
    public MirrorSessionStore receiverHolder;
    public int displayMode;
    /**
     * Rotation in degrees, loaded in onCreate and raised by 90 on each centre or enter key with no
     * wraparound, so 270 becomes 360, then 450. The layout code only checks whether rotationAngle
     * / 90 is odd or even.
     */
    public double rotationAngle = 0.0;
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The same boxed value goes into both players' option maps under BufferOption.DEFAULT's
        // key.
        Integer bufferOptionValue = 144179200;
        super.onCreate(savedInstanceState);
        View decorView = this.getWindow().getDecorView();
        int sdkInt = Build.VERSION.SDK_INT;
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        this.setContentView(R.layout.dravario_mirroring_activity);
        ConstraintLayout rootLayout = this.findViewById(R.id.root_layout);

        leftPlayerView = findViewById(R.id.split_player_1view);
        rightPlayerView = findViewById(R.id.split_player_2view);
        divider = findViewById(R.id.divider);

        PlayerBuilder leftPlayerBuilder= new PlayerBuilder(this.getApplicationContext());
        HashMap leftOptions = new HashMap<>();
        BufferOption bufferOption = BufferOption.DEFAULT;
        leftOptions.put(bufferOption.key, bufferOptionValue);
        // These checks run on the same literal values that the BufferConfig constructor below
        // receives. When tuning buffers, change the checks, the constructor arguments and the
        // matching right-player block together.
        BufferConfig.assertGreaterOrEqual("bufferForPlaybackMs", 0, 0, "0");
        BufferConfig.assertGreaterOrEqual("bufferForPlaybackAfterRebufferMs", 0, 0, "0");
        BufferConfig.assertGreaterOrEqual("minBufferMs", 50000, 0, "bufferForPlaybackMs");
        BufferConfig.assertGreaterOrEqual("minBufferMs", 50000, 0, "bufferForPlaybackAfterRebufferMs");
        BufferConfig.assertGreaterOrEqual("maxBufferMs", 50000, 50000, "minBufferMs");
        // Each player gets its own allocator and its own options map, although the settings are
        // identical.
        BufferAllocator leftAllocator = new BufferAllocator();
        leftPlayerBuilder.setLoadControl(new BufferConfig(leftAllocator,
                50000,
                50000,
                50000,
                50000,
                0, 0, 0, 0, -1, false, false, leftOptions));

        MediaSourceSetup leftSourceSetup= new MediaSourceSetup(this.getApplicationContext());
        // This player's media sources come from a MediaComponentFactory bound to the activity.
        leftSourceSetup.mediaSourceFactory = new MediaComponentFactory(this);
        leftPlayerBuilder.setMediaSetup(leftSourceSetup);
        leftPlayer=leftPlayerBuilder.build();


        // The right player is built exactly like the left one.
        PlayerBuilder rightPlayerBuilder= new PlayerBuilder(this.getApplicationContext());
        HashMap rightOptions = new HashMap<>();
        rightOptions.put(bufferOption.key, bufferOptionValue);
        BufferConfig.assertGreaterOrEqual("bufferForPlaybackMs", 0, 0, "0");
        BufferConfig.assertGreaterOrEqual("bufferForPlaybackAfterRebufferMs", 0, 0, "0");
        BufferConfig.assertGreaterOrEqual("minBufferMs", 50000, 0, "bufferForPlaybackMs");
        BufferConfig.assertGreaterOrEqual("minBufferMs", 50000, 0, "bufferForPlaybackAfterRebufferMs");
        BufferConfig.assertGreaterOrEqual("maxBufferMs", 50000, 50000, "minBufferMs");
        BufferAllocator rightAllocator = new BufferAllocator();
        rightPlayerBuilder.setLoadControl(new BufferConfig(rightAllocator,
                50000,
                50000,
                50000,
                50000,
                0, 0, 0, 0, -1, false, false, rightOptions));
        MediaSourceSetup rightSourceSetup = new MediaSourceSetup(this.getApplicationContext());
        rightSourceSetup.mediaSourceFactory = new MediaComponentFactory(this);
        rightPlayerBuilder.setMediaSetup(rightSourceSetup);
        rightPlayer=rightPlayerBuilder.build();

        // Every later getHolder call uses these two names.
        playerPairs.register("left", leftPlayer, leftPlayerView);
        playerPairs.register("right", rightPlayer, rightPlayerView);

        MirrorSessionStore sessionStore = new MirrorSessionStore(this);
        receiverHolder = sessionStore;
        String seventhAction = MirrorSessionStore.SEVENTH_ACTION;
        String sixthAction = MirrorSessionStore.SIXTH_ACTION;
        String fifthAction = MirrorSessionStore.FIFTH_ACTION;
        String fourthAction = MirrorSessionStore.FOURTH_ACTION;
        String thirdAction = MirrorSessionStore.THIRD_ACTION;
        String secondAction = MirrorSessionStore.SECOND_ACTION;
        String firstAction = MirrorSessionStore.FIRST_ACTION;
        // Registration happens only when the store has no receiver yet. The single receiver
        // instance is registered once per action, with seven IntentFilters in all.
        if (sessionStore.receiver == null) {
            AirPlayReceiver airPlayReceiver = new AirPlayReceiver();
            sessionStore.receiver = airPlayReceiver;
            airPlayReceiver.mirroringActivity = this;
            // From API 26 the receivers are registered through the compat helper
            if (sdkInt >= 26) {
                CompatApi.registerReceiver(this, airPlayReceiver, new IntentFilter(firstAction));
                CompatApi.registerReceiver(this, sessionStore.receiver, new IntentFilter(secondAction));
                CompatApi.registerReceiver(this, sessionStore.receiver, new IntentFilter(thirdAction));
                CompatApi.registerReceiver(this, sessionStore.receiver, new IntentFilter(fourthAction));
                CompatApi.registerReceiver(this, sessionStore.receiver, new IntentFilter(fifthAction));
                CompatApi.registerReceiver(this, sessionStore.receiver, new IntentFilter(sixthAction));
                CompatApi.registerReceiver(this, sessionStore.receiver, new IntentFilter(seventhAction));
            } else {
                // Before API 26 the activity's own registerReceiver takes the same seven filters.
                registerReceiver(airPlayReceiver, new IntentFilter(firstAction));
                registerReceiver(sessionStore.receiver, new IntentFilter(secondAction));
                registerReceiver(sessionStore.receiver, new IntentFilter(thirdAction));
                registerReceiver(sessionStore.receiver, new IntentFilter(fourthAction));
                registerReceiver(sessionStore.receiver, new IntentFilter(fifthAction));
                registerReceiver(sessionStore.receiver, new IntentFilter(sixthAction));
                registerReceiver(sessionStore.receiver, new IntentFilter(seventhAction));
            }
        }

        SharedPreferences sP = PreferenceManager.getDefaultSharedPreferences(this);

        // The default "zero" gives 0 degrees. Any value other than the three strings listed,
        // including an unknown one, falls through to 270.
        String rotateAngle = sP.getString("prefs_mirroring_rotate_angle_key", "zero");
        if (rotateAngle.equals("zero")) {
            rotationAngle = 0.0;
        }
        else if (rotateAngle.equals("ninety")) {
            rotationAngle = 90.0;
        }
        else if (rotateAngle.equals("one-eighty")) {
            rotationAngle = 180.0;
        }
        else {
            rotationAngle = 270.0;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so addPlayerView reads this intent's
        // drm_scheme extra and not the one the activity started with.
        setIntent(intent);

        ConstraintLayout rootConstraintLayout = findViewById(R.id.root_layout);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootConstraintLayout);

        // Both guidelines go back to the middle before a slot is added, giving an even split until
        // a later layout call sizes the slots from their videos.
        constraintSet.setGuidelinePercent(R.id.left_guide, 0.5f);
        constraintSet.setGuidelinePercent(R.id.right_guide, 0.5f);

        constraintSet.applyTo(rootConstraintLayout);
        rootConstraintLayout.setConstraintSet(null);
        rootConstraintLayout.requestLayout();
        // A DrmException from addPlayerView is rethrown unchecked, so it propagates out of this
        // lifecycle callback.
        try {
            addPlayerView();
        } catch (DrmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Above API 23, views resume here and pause in onStop. At 23 and below, pausing happens in
        // onPause and this method resumes nothing.
        if (AndroidUtil.sdkInt > 23) {
            // A missing extra reads as 0. When the id equals either holder's pendingSeek, no
            // surface is added and only the views are resumed.
            long pendingId = this.getIntent().getLongExtra("airplay_session_id", 0L);
            if (pendingId!= playerPairs.getHolder("left").pendingSeek&&pendingId!= playerPairs.getHolder("right").pendingSeek) {
                try {
                    addPlayerView();
                } catch (DrmException e) {
                    throw new RuntimeException(e);
                }
            }
            playerPairs.getHolder("left").playerView.onResume();
            playerPairs.getHolder("right").playerView.onResume();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        int sdkInt = AndroidUtil.sdkInt;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This runs only at API 23 and below, while onStop covers later versions, so each view is
        // paused in one callback per cycle.
        if (AndroidUtil.sdkInt <= 23) {
            if (leftPlayerView!= null) {
                leftPlayerView.onPause();
            }
            if (rightPlayerView!= null) {
                rightPlayerView.onPause();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (AndroidUtil.sdkInt > 23) {
            if (leftPlayerView!= null) {
                leftPlayerView.onPause();
            }
            if (rightPlayerView!= null) {
                rightPlayerView.onPause();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The casts assume the registry stores a LinkedHashMap and a ReentrantLock. Release and
        // clear happen while holding that lock, and the finally block frees the lock even if a
        // release throws.
        LinkedHashMap holders = (LinkedHashMap) playerPairs.holders;
        ReentrantLock lock = (ReentrantLock) playerPairs.lock;
        lock.lock();
        try {
            for (PlayerHolder holder : (Collection<PlayerHolder>) holders.values()) {
                holder.release();
            }
            holders.clear();
        } finally {
            lock.unlock();
        }
        // A single unregisterReceiver call removes all seven filters registered for this receiver.
        MirrorSessionStore sessionStore = receiverHolder;
        AirPlayReceiver airPlayReceiver = sessionStore.receiver;
        if (airPlayReceiver != null) {
            sessionStore.context.unregisterReceiver(airPlayReceiver);
            sessionStore.receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down event is handled, so one press rotates once; the matching up event
        // goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                // The angle grows even when neither slot is busy, and the event is still consumed
                // by returning true.
                rotationAngle += 90.0;
                // Both slots busy: both surfaces rotate and the split is rebuilt from both
                // players' video sizes.
                if (playerPairs.getHolder("left").hasPendingSeek()
                        && playerPairs.getHolder("right").hasPendingSeek()) {
                    playerPairs.getHolder("left").surfaceView.setRotation(rotationAngle);
                    playerPairs.getHolder("right").surfaceView.setRotation(rotationAngle);
                    ExoPlayerImpl leftWidthPlayer = (ExoPlayerImpl) playerPairs.getHolder("left").player;
                    leftWidthPlayer.verifyApplicationThread();
                    int leftWidth = leftWidthPlayer.videoSize.width;
                    ExoPlayerImpl leftHeightPlayer = (ExoPlayerImpl) playerPairs.getHolder("left").player;
                    leftHeightPlayer.verifyApplicationThread();
                    int leftHeight = leftHeightPlayer.videoSize.height;
                    ExoPlayerImpl rightWidthPlayer = (ExoPlayerImpl) playerPairs.getHolder("right").player;
                    rightWidthPlayer.verifyApplicationThread();
                    int rightWidth = rightWidthPlayer.videoSize.width;
                    ExoPlayerImpl rightHeightPlayer = (ExoPlayerImpl) playerPairs.getHolder("right").player;
                    rightHeightPlayer.verifyApplicationThread();
                    applySplitRatios(leftWidth, leftHeight, rightWidth, rightHeightPlayer.videoSize.height);
                }
                else if (playerPairs.getHolder("left").hasPendingSeek()) {
                    playerPairs.getHolder("left").surfaceView.setRotation(rotationAngle);
                    ExoPlayerImpl widthPlayer = playerPairs.getHolder("left").hasPendingSeek() ?
                            (ExoPlayerImpl) playerPairs.getHolder("left").player :
                            (ExoPlayerImpl) playerPairs.getHolder("right").player;
                    widthPlayer.verifyApplicationThread();
                    int videoWidth = widthPlayer.videoSize.width;
                    ExoPlayerImpl heightPlayer = playerPairs.getHolder("left").hasPendingSeek() ?
                            (ExoPlayerImpl) playerPairs.getHolder("left").player :
                            (ExoPlayerImpl) playerPairs.getHolder("right").player;
                    heightPlayer.verifyApplicationThread();
                    int videoHeight = heightPlayer.videoSize.height;
                    hideSplitPlayer(videoWidth, videoHeight, playerPairs.getHolder("left").hasPendingSeek());
                }
                else if (playerPairs.getHolder("right").hasPendingSeek()) {
                    playerPairs.getHolder("right").surfaceView.setRotation(rotationAngle);
                    ExoPlayerImpl widthPlayer = playerPairs.getHolder("left").hasPendingSeek() ?
                            (ExoPlayerImpl) playerPairs.getHolder("left").player :
                            (ExoPlayerImpl) playerPairs.getHolder("right").player;
                    widthPlayer.verifyApplicationThread();
                    int videoWidth = widthPlayer.videoSize.width;
                    ExoPlayerImpl heightPlayer = playerPairs.getHolder("left").hasPendingSeek() ?
                            (ExoPlayerImpl) playerPairs.getHolder("left").player :
                            (ExoPlayerImpl) playerPairs.getHolder("right").player;
                    heightPlayer.verifyApplicationThread();
                    int videoHeight = heightPlayer.videoSize.height;
                    hideSplitPlayer(videoWidth, videoHeight, playerPairs.getHolder("left").hasPendingSeek());
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Sets each view's aspect ratio from its video size and places both guidelines at the same
     * fraction: the left slot's share of the summed on-screen widths.
     */
    public final void applySplitRatios(int leftVideoWidth, int leftVideoHeight,
                                  int rightVideoWidth, int rightVideoHeight) {
        ConstraintLayout rootConstraintLayout = findViewById(R.id.root_layout);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootConstraintLayout);

        constraintSet.getConstraint(R.id.divider).propertySet.visibility = View.VISIBLE;
        // Even multiples of 90 (0, 180, 360) keep the video upright, so the widths add up. Odd
        // ones (90, 270) turn it, so each slot's on-screen width is its video height. A zero width
        // or height makes the float division give Infinity or NaN instead of throwing.
        if (rotationAngle / 90.0 % 2.0 == 0.0) {
            float similarRatioLeft = (float) leftVideoWidth / leftVideoHeight;
            float similarRatioRight = (float) rightVideoWidth / rightVideoHeight;
            rootConstraintLayout.getWidth();

            // h * (w / h) gives back the video width, up to float rounding. Example: 1920x1080
            // left and 1280x720 right give a total of 3200, a left guide of 1920/3200 = 0.6 and a
            // right guide of 1 - 1280/3200 = 0.6.
            float leftWidth = leftVideoHeight * similarRatioLeft;
            float rightWidth = rightVideoHeight * similarRatioRight;
            float totalRatio = leftWidth + rightWidth;
            constraintSet.setGuidelinePercent(R.id.left_guide, leftWidth / totalRatio);
            constraintSet.setGuidelinePercent(R.id.right_guide, 1 - rightWidth / totalRatio);

            // For 1920x1080 this yields "W,1.7777778:1".
            String leftRatio = "W," + similarRatioLeft + ":1";
            String rightRatio = "W," + similarRatioRight + ":1";
            constraintSet.setDimensionRatio(R.id.split_player_1view, leftRatio);
            constraintSet.setDimensionRatio(R.id.split_player_2view, rightRatio);
        }
        else {
            float similarRatioLeft = (float) leftVideoHeight / leftVideoWidth;
            float similarRatioRight = (float) rightVideoHeight / rightVideoWidth;
            rootConstraintLayout.getWidth();

            // w * (h / w) gives back the video height. For the same pair, 1080 + 720 = 1800, both
            // guides land at 1080/1800 = 0.6, and the left ratio becomes "H,0.5625:1".
            float leftWidth = leftVideoWidth * similarRatioLeft;
            float rightWidth = rightVideoWidth * similarRatioRight;
            float totalRatio = leftWidth + rightWidth;
            constraintSet.setGuidelinePercent(R.id.left_guide, leftWidth / totalRatio);
            constraintSet.setGuidelinePercent(R.id.right_guide, 1 - rightWidth / totalRatio);

            String leftRatio = "H," + similarRatioLeft + ":1";
            // The right ratio is written in the same form as the left one.
            String rightRatio = "H," + similarRatioRight + ":1";
            constraintSet.setDimensionRatio(R.id.split_player_1view, leftRatio);
            constraintSet.setDimensionRatio(R.id.split_player_2view, rightRatio);
        }
        // The delayed transition starts before applyTo, so the guideline and ratio changes animate
        // instead of jumping.
        TransitionManager.beginDelayedTransition(rootConstraintLayout);

        constraintSet.applyTo(rootConstraintLayout);
        rootConstraintLayout.setConstraintSet(null);
        rootConstraintLayout.requestLayout();
    }

    /**
     * Lays the screen out for a display mode: with both slots busy, the split from both players'
     * video sizes; with one, that player across the full width, as hideSplitPlayer does.
     */
    public final void applyVideoSize(int videoWidth, int videoHeight, boolean isLeftVisible) {
        // The three arguments matter only in the single-slot branch. With both slots busy, the
        // sizes are read from the players themselves.
        if (playerPairs.getHolder("left").hasPendingSeek() && playerPairs.getHolder("right").hasPendingSeek()) {
            ExoPlayerImpl leftPlayer = (ExoPlayerImpl) playerPairs.getHolder("left").player;
            ExoPlayerImpl rightPlayer = (ExoPlayerImpl) playerPairs.getHolder("right").player;
            leftPlayer.verifyApplicationThread();
            rightPlayer.verifyApplicationThread();
            applySplitRatios(leftPlayer.videoSize.width, leftPlayer.videoSize.height,
                    rightPlayer.videoSize.width, rightPlayer.videoSize.height);
        } else {
            hideSplitPlayer(videoWidth, videoHeight, isLeftVisible);
        }
    }

    /**
     * Adds one surface per call to the first free slot, left before right. When both slots are
     * taken, it recycles the right slot.
     */
    public final void addPlayerView() throws DrmException {
        Context context = this.getApplicationContext();
        // DRM mode depends only on whether the drm_scheme extra is present. On a device without
        // support, a toast is shown but the surface is still created with drmMode true.
        boolean drmMode = this.getIntent().hasExtra("drm_scheme");
        if (drmMode && !DrmSupport.isSupported(context)) {
            Toast.makeText(context, R.string.plug_video_err_unsupport, Toast.LENGTH_LONG).show();
        }
        // A slot counts as free when its holder's hasPendingSeek is false. The return keeps a
        // single call from filling both slots.
        if (!playerPairs.getHolder("left").hasPendingSeek()) {
            VideoSurfaceView surfaceView = new VideoSurfaceView(
                    context,
                    drmMode,
                    new FrameRenderer(context)
            );
            leftPlayerView.setVisibility(View.VISIBLE);
            FrameLayout container = leftPlayerView.findViewById(R.id.split_player_1frame);
            container.addView(surfaceView);
            playerPairs.getHolder("left").surfaceView = surfaceView;
            return;
        }
        if (!playerPairs.getHolder("right").hasPendingSeek()) {
            VideoSurfaceView surfaceView = new VideoSurfaceView(
                    context,
                    drmMode,
                    new FrameRenderer(context)
            );
            rightPlayerView.setVisibility(View.VISIBLE);
            FrameLayout container = rightPlayerView.findViewById(R.id.split_player_2frame);
            container.addView(surfaceView);
            playerPairs.getHolder("right").surfaceView = surfaceView;
        } else {
            // Both slots are taken: the right one is released and reused
            PlayerHolder holder = playerPairs.getHolder("right");
            ((ExoPlayerImpl)holder.player).release();
            // The old player is released first and then detached from both views before the frame
            // is emptied.
            holder.playerView.setPlayer(null);
            holder.surfaceView.setPlayer(null);

            VideoSurfaceView surfaceView = new VideoSurfaceView(
                    context,
                    drmMode,
                    new FrameRenderer(context)
            );
            FrameLayout container = rightPlayerView.findViewById(R.id.split_player_2frame);
            // removeAllViews drops the previous surface, so the frame holds only the new one.
            container.removeAllViews();
            container.addView(surfaceView);
            playerPairs.getHolder("right").surfaceView = surfaceView;
        }
    }

    /**
     * Shows one slot across the screen. The guidelines move to 1.0 when the left view stays or to
     * 0.0 when the right one stays, and the other view and the divider become GONE.
     */
    public final void hideSplitPlayer(int videoWidth, int videoHeight, boolean isLeftVisible) {
        ConstraintLayout rootConstraintLayout = findViewById(R.id.root_layout);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootConstraintLayout);

        int viewId = isLeftVisible ? R.id.split_player_2view : R.id.split_player_1view;
        constraintSet.getConstraint(viewId).propertySet.visibility = View.GONE;
        constraintSet.getConstraint(R.id.divider).propertySet.visibility = View.GONE;

        if (isLeftVisible) {
            constraintSet.setGuidelinePercent(R.id.left_guide, 1.0f);
            constraintSet.setGuidelinePercent(R.id.right_guide, 1.0f);
        } else {
            constraintSet.setGuidelinePercent(R.id.left_guide, 0.0f);
            constraintSet.setGuidelinePercent(R.id.right_guide, 0.0f);
        }

        PlayerView visiblePlayer = isLeftVisible ? (PlayerView) findViewById(R.id.split_player_1view) :
                (PlayerView) findViewById(R.id.split_player_2view);

        // The same parity rule as applySplitRatios applies: 1920x1080 gives "W,1.7777778:1"
        // upright and "H,0.5625:1" at 90 or 270 degrees. similarRatio is used only in the upright
        // case.
        float similarRatio = (float) videoWidth / videoHeight;
        if (rotationAngle / 90.0 % 2.0 != 0) {
            constraintSet.setDimensionRatio(visiblePlayer.getId(), "H," + (float) videoHeight / videoWidth + ":1");
        }
        else {
            constraintSet.setDimensionRatio(visiblePlayer.getId(), "W," + similarRatio + ":1");
        }
        TransitionManager.beginDelayedTransition(rootConstraintLayout);
        constraintSet.applyTo(rootConstraintLayout);
        rootConstraintLayout.setConstraintSet(null);
        rootConstraintLayout.requestLayout();
    }
}
