/*
 * Shows the files of one folder, or one chosen file, as a playlist: images go into an ImageView,
 * and other media play through a PlayerView bound to the PlaybackManager's main ExoPlayer.
 * onCreate builds the views and the manager and then calls loadPlaylist. That either hands a
 * one-item list to the manager at once or scans and sorts the folder on a worker thread, then
 * posts the result back to the UI thread. The manager reports each new item through onItemChanged,
 * which swaps the visible view. A USB watcher that lives from onStart to onStop closes the screen
 * when the volume holding the current item goes away.
 */
package com.selvaro.localplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.audio.Logger2;
import app.dlna.DlnaUtils;
import app.ui.BaseActivity;

import com.bumptech.glide.s_2;
import com.bumptech.glide.u_2;
import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.MediaType;
import com.selvaro.localplayer.model.PlayOrder;
import com.selvaro.localplayer.model.SortBy;
import com.selvaro.localplayer.storage.MediaFileScanner;
import com.selvaro.localplayer.storage.SafLocations;
import com.selvaro.localplayer.storage.StorageRouter;
import com.selvaro.localplayer.storage.UsbStorageReceiver;
import com.selvaro.localplayer.storage.UsbStorageWatcher;
import com.selvaro.localplayer.util.FileSorter;
import com.selvaro.localplayer.util.LocalPlayerText;
import com.selvaro.localplayer.util.MediaMimeUtils;
import com.selvaro.localplayer.util.MediaUriUtils;
import com.selvaro.localplayer.util.RemoteKeyUtils;

import f2.e0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import n4.q_2;

import net.basicgo.unicast.R;

import x1.b0_2;
import x1.d0_2;
import x1.d1_2;
import x1.g0_2;
import x1.h0_2;
import x1.j0_2;
import x1.k0_2;
import x1.l0;
import x1.m0_2;
import x1.n0_2;
import x1.r0_2;
import x1.x0_2;
import x1.y_2;
import x1.z0_2;

/**
 * Plays a folder as a playlist, switching between video and image automatically.
 */
public class MediaPlayerActivity extends BaseActivity implements PlaybackManager.Callback, PlaybackMenuDialog.Listener {

    /**
     * Intent keys: a folder path or location to scan, the path to start from, and a flag that
     * limits playback to that start path alone.
     */
    public static final String EXTRA_DIR_PATH = "extra_dir_path";
    public static final String EXTRA_START_PATH = "extra_start_path";
    public static final String EXTRA_PLAY_SINGLE = "extra_play_single";
    private static final Logger2 log = DlnaUtils.getRendererWithName("MediaPlayerActivity");

    private PlayerView mPlayerView;
    private ImageView mImageView;
    private TextView mTitleView;
    private View mLoadingView;

    private PlaybackManager mPlaybackManager;
    private UsbStorageWatcher mUsbWatcher;
    /**
     * Display size in pixels, read once in onCreate and used as the target size for every image
     * load; it is not read again later, so a rotation does not change it.
     */
    private int mImageTargetW;
    private int mImageTargetH;
    /**
     * Built in onCreate over the decor view; dispatchKeyEvent gives it the first look at every
     * key, and it opens showPlaybackMenu.
     */
    private OkLongPressHelper mOkLongPressHelper;
    // swipe-to-skip for image viewing (left = next, right = previous)
    private float mSwipeStartX;
    private float mSwipeStartY;
    /**
     * Set on ACTION_DOWN and cleared when a move turns mostly vertical or the gesture ends, so
     * only a gesture that stays mostly horizontal can skip.
     */
    private boolean mSwipeTracking;

    /**
     * Only three callbacks do work: loading and playback-state changes re-run updateLoading, and
     * an error hides the loading view directly, whatever the player state. All the other overrides
     * are empty.
     */
    private final l0 mLoadingListener = new l0() {
        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            updateLoading();
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            updateLoading();
        }

        @Override
        public void onPlayerError(g0_2 error) {
            // The null check covers a callback that arrives before onCreate has found the view.
            if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
        }

        @Override public void onTimelineChanged(r0_2 timeline, int reason) {}
        @Override public void onMediaItemTransition(y_2 mediaItem, int reason) {}
        @Override public void onTracksChanged(z0_2 theTracks) {}
        @Override public void onMediaMetadataChanged(b0_2 mediaMetadata) {}
        public void onPlaylistMetadataChanged(b0_2 mediaMetadata) {}
        @Override public void onIsPlayingChanged(boolean isPlaying) {}
        @Override @Deprecated public void onLoadingChanged(boolean isLoading) {}
        @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
        @Override public void onRepeatModeChanged(int repeatMode) {}
        @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
        @Override public void onPlayerErrorChanged(g0_2 error) {}
        @Override @Deprecated public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
        @Override @Deprecated public void onPositionDiscontinuity(int reason) {}
        @Override public void onPositionDiscontinuity(m0_2 oldPosition, m0_2 newPosition, int reason) {}
        @Override public void onPlaybackParametersChanged(h0_2 playbackParameters) {}
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {}
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {}
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {}
        @Override public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}
        @Override public void onAvailableCommandsChanged(j0_2 availableCommands) {}
        @Override public void onTrackSelectionParametersChanged(x0_2 parameters) {}
        @Override public void onMetadata(d0_2 metadata) {}
        @Override public void onRenderedFirstFrame() {}
        @Override @Deprecated public void onCues(List cues) {}
        @Override public void onCues(z1.c_2 cueGroup) {}
        public void onDeviceInfoChanged(x1.i deviceInfo) {}
        public void onDeviceVolumeChanged(int volume, boolean muted) {}
        @Override public void onVideoSizeChanged(d1_2 videoSize) {}
        @Override public void onSurfaceSizeChanged(int width, int height) {}
        @Override public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
        @Override public void onAudioSessionIdChanged(int audioSessionId) {}
        public void onAudioAttributesChanged(x1.d_2 audioAttributes) {}
        @Override public void onVolumeChanged(float volume) {}
        @Override public void onEvents(n0_2 player, k0_2 events) {}
    };

    /** Lets DPAD move focus across the exo_controller buttons. */
    private void enableControllerDpadFocus() {
        // Every lookup is null-checked, so an id that the controller layout does not contain is
        // simply skipped.
        int[] controlIds = {
                R.id.exo_subtitle, R.id.exo_settings, R.id.exo_play_pause,
                R.id.exo_prev, R.id.exo_next, R.id.exo_fullscreen,
                R.id.exo_minimal_fullscreen, R.id.exo_shuffle,
                R.id.exo_repeat_toggle, R.id.exo_vr};
        for (int id : controlIds) {
            View v = mPlayerView.findViewById(id);
            if (v != null) v.setFocusable(true);
        }
        // exo_minimal_fullscreen is made focusable above but is left out of this list, so it keeps
        // its own background.
        int[] clearBg = {
                R.id.exo_subtitle, R.id.exo_settings, R.id.exo_play_pause,
                R.id.exo_prev, R.id.exo_next, R.id.exo_fullscreen,
                R.id.exo_shuffle, R.id.exo_repeat_toggle, R.id.exo_vr};
        for (int id : clearBg) {
            View v = mPlayerView.findViewById(id);
            if (v != null) v.setBackgroundResource(R.drawable.bg_menu_item);
        }
        View rew = mPlayerView.findViewById(R.id.exo_rew_with_amount);
        if (rew != null) {
            rew.setFocusable(true);
            rew.setBackgroundResource(R.drawable.bg_exo_rewind);
            // Clearing the tint lets the rewind and fast-forward drawables show without the tint
            // they would otherwise get.
            rew.setBackgroundTintList(null);
        }
        View ffwd = mPlayerView.findViewById(R.id.exo_ffwd_with_amount);
        if (ffwd != null) {
            ffwd.setFocusable(true);
            ffwd.setBackgroundResource(R.drawable.bg_exo_ffwd);
            ffwd.setBackgroundTintList(null);
        }
        View progress = mPlayerView.findViewById(R.id.exo_progress);
        // The instanceof guard skips the recolouring when the progress view is missing or of
        // another type; while focused, the bar is drawn in a highlight colour and otherwise in
        // opaque white.
        if (progress instanceof n4.f_2) {
            n4.f_2 timeBar = (n4.f_2) progress;
            timeBar.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    timeBar.setPlayedColor(0xFFFF9800);
                    timeBar.setScrubberColor(0xFFFF9800);
                } else {
                    timeBar.setPlayedColor(0xFFFFFFFF);
                    timeBar.setScrubberColor(0xFFFFFFFF);
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // The long-press helper sees each key before normal dispatch; when it reports the key as
        // handled, onKeyDown never runs for it.
        if (mOkLongPressHelper != null && mOkLongPressHelper.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);

        mPlayerView = findViewById(R.id.media_player_view);
        mImageView = findViewById(R.id.media_image_view);
        mTitleView = findViewById(R.id.media_title);
        mLoadingView = findViewById(R.id.media_loading);
        // This must run after setContentView, because it looks up the controller buttons inside
        // mPlayerView.
        enableControllerDpadFocus();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mImageTargetW = dm.widthPixels;
        mImageTargetH = dm.heightPixels;
        // image-only swipe-to-skip: swipe left = next photo, right = previous
        mImageView.setOnTouchListener(this::onImageTouch);

        mOkLongPressHelper = new OkLongPressHelper(getWindow().getDecorView(), this::showPlaybackMenu);

        // The manager is created before loadPlaylist runs, since both the immediate single-file
        // path and the posted scan results call setPlaylist on it.
        mPlaybackManager = new PlaybackManager(this, this);
        mPlayerView.setPlayer(mPlaybackManager.getMainPlayer());
        ExoPlayer mainPlayer = mPlaybackManager.getMainPlayer();
        // mLoadingListener is handed to the main player only when one exists; updateLoading then
        // sets the first visibility of the loading view.
        if (mainPlayer != null) {
            ((e0_2) mainPlayer).x(mLoadingListener);
        }
        updateLoading();

        String dirPath = getIntent().getStringExtra(EXTRA_DIR_PATH);
        String startPath = getIntent().getStringExtra(EXTRA_START_PATH);
        loadPlaylist(dirPath, startPath);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new watcher is created and registered on each start and dropped on each stop. Mount
        // events are ignored, and both unmount and eject lead to handleStorageRemoved.
        mUsbWatcher = new UsbStorageWatcher(this, new UsbStorageReceiver.OnStorageStateChangedListener() {
            @Override
            public void onStorageMounted(String vol) {
            }

            @Override
            public void onStorageUnmounted(String vol) {
                handleStorageRemoved(vol);
            }

            @Override
            public void onStorageEjecting(String vol) {
                handleStorageRemoved(vol);
            }
        });
        mUsbWatcher.register();
    }

    @Override
    public void onStop() {
        if (mUsbWatcher != null) {
            mUsbWatcher.unregister();
            mUsbWatcher = null;
        }
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The menu key is checked first, so it opens the menu whatever kind of item is
            // showing.
            if (RemoteKeyUtils.isMenuKey(keyCode)) {
                showPlaybackMenu();
                return true;
            }
            // image-only: RIGHT/MEDIA_NEXT next, LEFT/MEDIA_PREVIOUS previous
            if (mPlaybackManager != null && mPlaybackManager.isCurrentImage()) {
                // While a video or other non-image item is current, arrow and media keys fall
                // through to the default handling.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                    mPlaybackManager.next();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                    mPlaybackManager.previous();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The helper and the manager are released before the player view is detached.
        // mPlaybackManager is nulled so that later callbacks such as updateLoading see no player.
        if (mOkLongPressHelper != null) {
            mOkLongPressHelper.release();
        }
        if (mPlaybackManager != null) {
            mPlaybackManager.release();
            mPlaybackManager = null;
        }
        mPlayerView.setPlayer(null);
        super.onDestroy();
    }

    @Override
    public void onItemChanged(FileItem item) {
        // The title is updated for every item, and then the media type decides which of the two
        // views is visible.
        mTitleView.setText(item.getName());
        if (item.getMediaType() == MediaType.IMAGE) {
            mPlayerView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            // A Glide request for a Drawable is built from the item path, then sized to the
            // display size taken in onCreate and loaded into mImageView.
            u_2 requestManager = com.bumptech.glide.c_2.b(this).c(this);
            Uri uri = MediaUriUtils.toUri(item.getPath());
            com.bumptech.glide.r_2 request = requestManager.l(Drawable.class);
            w5.a_2 options = request.D(uri);
            // Only android.resource URIs take this branch; file and content URIs go straight to
            // sizing.
            if (uri != null && "android.resource".equals(uri.getScheme())) {
                // resource uris: apply the context theme and an app-version signature
                Context context = request.F;
                w5.a_2 themed = (com.bumptech.glide.r_2) options.r(context.getTheme());
                String packageName = context.getPackageName();
                // Signatures are cached per package name in a shared map. putIfAbsent means that
                // when two loads race, both use whichever signature was stored first.
                ConcurrentHashMap signatures = z5.b_2.a;
                e5.e_2 signature = (e5.e_2) signatures.get(packageName);
                if (signature == null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                        packageInfo = null;
                    }
                    // The version code becomes the signature text. When the package info can't be
                    // read, a random UUID is used instead, so such entries never match a signature
                    // made by another process.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                            : UUID.randomUUID().toString();
                    z5.d_2 created = new z5.d_2(version);
                    signature = (e5.e_2) signatures.putIfAbsent(packageName, created);
                    if (signature == null) {
                        signature = created;
                    }
                }
                // Masking uiMode with 0x30 keeps only its night-mode bits, and those are combined
                // with the version signature.
                int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
                options = (com.bumptech.glide.r_2) themed.p(new z5.a_2(nightMode, signature));
            }
            w5.a_2 sized = (com.bumptech.glide.r_2) options.i(mImageTargetW, mImageTargetH);
            com.bumptech.glide.r_2 fitted = (com.bumptech.glide.r_2) sized.m(n5.m_2.b, new n5.u_2(), true);
            p5.c_2 transition = new p5.c_2();
            transition.b = new androidx.appcompat.app.l0(false);
            fitted.E(transition).A(mImageView);
        } else {
            // switch back to the single player view for video/audio
            mPlayerView.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
            com.bumptech.glide.c_2.b(this).c(this).m(new s_2(mImageView));
            // The player is bound again only when the manager still has a main player, and
            // updateLoading then shows or hides the spinner for the newly current item.
            if (mPlaybackManager.getMainPlayer() != null) {
                mPlayerView.setPlayer(mPlaybackManager.getMainPlayer());
            }
            updateLoading();
        }
    }

    @Override
    public void onEndOfPlaylist() {
        // leave the screen as is; just tell the user playback finished.
        Toast.makeText(this, R.string.usb_media_play_finished, Toast.LENGTH_SHORT).show();
    }

    private void loadPlaylist(final String dirPath, final String startPath) {
        // single file: play that file only
        if (getIntent().getBooleanExtra(EXTRA_PLAY_SINGLE, false) && !TextUtils.isEmpty(startPath)) {
            if (MediaUriUtils.isContentUri(startPath)) {
                // content:// uri: build a single-item fileitem and play directly
                String name = android.net.Uri.parse(startPath).getLastPathSegment();
                FileItem single = FileItem.build(name != null ? name : startPath,
                        startPath, null, 0L, 0L, false);
                single.setMediaType(MediaMimeUtils.getMediaType(single.getName()));
                List<FileItem> list = new ArrayList<FileItem>();
                list.add(single);
                // This method runs from onCreate on the UI thread, so runOnUiThread runs the
                // lambda at once rather than posting it.
                runOnUiThread(() -> applySingleList(list));
                return;
            }
            File f = new File(startPath);
            // A plain path must name an existing regular file; a folder or a missing path shows
            // the not-available toast and closes the activity.
            if (f.isFile()) {
                List<FileItem> list = new ArrayList<FileItem>();
                list.add(FileItem.fromFile(f));
                runOnUiThread(() -> applyScannedList(list));
                return;
            }
            Toast.makeText(this, R.string.usb_media_not_available, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A folder is accepted when it is a MediaStore location, a SAF location or an existing
        // directory on disk; a null path is always rejected.
        if (dirPath == null
                || (!StorageRouter.isMediaStoreLocation(dirPath)
                && !SafLocations.isSafLocation(dirPath)
                && !new File(dirPath).isDirectory())) {
            Toast.makeText(this, R.string.usb_media_not_available, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The scan reads storage and may be slow, so it runs on its own thread and passes its
        // result back through runOnUiThread.
        new Thread(() -> scanPlaylist(dirPath, startPath)).start();
    }

    private void scanPlaylist(String dirPath, String startPath) {
        // The cancel check passed to the scanner always returns false, so a started scan runs to
        // the end even if the activity closes first.
        List<FileItem> list = MediaFileScanner.listMediaFiles(this, dirPath, () -> false);
        SharedPreferences prefs = getSharedPreferences("usb_media_prefs", MODE_PRIVATE);
        // When nothing is stored, sorting falls back to name order, ascending.
        SortBy sortBy = SortBy.fromValue(prefs.getInt("sort_by", SortBy.NAME.value));
        boolean ascending = prefs.getBoolean("sort_asc", true);
        FileSorter.sort(list, sortBy, ascending);
        // The start index is taken after sorting, so it points to the start file's position in the
        // sorted order.
        int startIndex = FileSorter.indexOfPath(list, startPath);
        runOnUiThread(() -> applyPlaylistAt(list, startIndex));
    }

    private void applyPlaylistAt(List<FileItem> list, int startIndex) {
        // Each apply method checks this first, because a posted result can arrive after the
        // activity has begun finishing or has been destroyed.
        if (isFinishing() || isDestroyed()) return;
        mPlaybackManager.setPlaylist(list, startIndex);
    }

    private void applySingleList(List<FileItem> list) {
        if (isFinishing() || isDestroyed()) return;
        mPlaybackManager.setPlaylist(list, 0);
    }

    private void applyScannedList(List<FileItem> list) {
        if (isFinishing() || isDestroyed()) return;
        mPlaybackManager.setPlaylist(list, 0);
    }

    private void handleStorageRemoved(String removedVolume) {
        // If no manager or no current item exists, the event is ignored.
        FileItem current = mPlaybackManager != null ? mPlaybackManager.getCurrentItem() : null;
        if (current == null) return;

        boolean sameVolume;
        if (MediaUriUtils.isContentUri(current.getPath())) {
            // For content URIs, a null volume counts as a match, so an unnamed removal always
            // closes the screen.
            sameVolume = removedVolume == null
                    || StorageRouter.isSameVolumeOfContentUri(current.getPath(), removedVolume);
            log.debug("storage removed (content): path=" + current.getPath()
                    + " vol=" + removedVolume + " sameVolume=" + sameVolume);
            if (!sameVolume) return;
        } else {
            File f = new File(current.getPath());
            boolean exists = f.exists();
            sameVolume = StorageRouter.isSameVolume(current.getPath(), removedVolume);
            // For file paths, the screen stays only when the file still exists and lies on another
            // volume. For example, a file that is already gone closes the screen even when the
            // removed volume is a different one.
            if (exists && !sameVolume) return;
        }
        UsbStorageEntry.onRemoved(this);
        // The manager is released and nulled before the view is detached and the activity
        // finishes, so later handlers find no manager.
        mPlaybackManager.release();
        mPlaybackManager = null;
        mPlayerView.setPlayer(null);
        finish();
    }

    /**
     * True only for VIDEO items; audio and a missing item both count as non-video.
     */
    private boolean isCurrentVideo() {
        FileItem current = mPlaybackManager.getCurrentItem();
        return current != null && current.getMediaType() == MediaType.VIDEO;
    }

    private boolean onImageTouch(View v, MotionEvent event) {
        // Only intercept gestures while an image is being shown; videos keep their own handling.
        if (mPlaybackManager == null || !mPlaybackManager.isCurrentImage()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // start tracking the swipe; return true so we also get MOVE/UP for the full gesture
                mSwipeStartX = event.getX();
                mSwipeStartY = event.getY();
                mSwipeTracking = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                // abort the horizontal swipe if the gesture is more vertical than horizontal
                if (mSwipeTracking && Math.abs(event.getY() - mSwipeStartY) > Math.abs(event.getX() - mSwipeStartX) * 1.5f) {
                    mSwipeTracking = false;
                    return true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean tracking = mSwipeTracking;
                mSwipeTracking = false;
                // A swipe that was dropped, or never started, ends here with no skip.
                if (!tracking) return true;
                float dx = event.getX() - mSwipeStartX;
                float density = getResources().getDisplayMetrics().density;
                // On a screen with density 2.0 this gives a threshold of 120 px. A dx of -150 px
                // then moves to the next item, while a dx of 100 px does nothing.
                int threshold = Math.round(60f * density); // ~60dp, device-independent minimum
                if (Math.abs(dx) >= threshold) {
                    if (dx < 0) {
                        mPlaybackManager.next();   // swipe left -> next photo
                    } else {
                        mPlaybackManager.previous(); // swipe right -> previous photo
                    }
                    log.debug("image swipe dx=" + Math.round(dx) + "px ("
                            + (dx < 0 ? "next" : "prev") + ")");
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mSwipeTracking = false;
                return true;
            default:
                break;
        }
        return false;
    }

    private void showPlaybackMenu() {
        // The choice depends on the current item's type, so the same menu key or long press
        // behaves differently for video than for images and audio.
        if (isCurrentVideo()) {
            // video: toggle the player's own controller
            q_2 controller = mPlayerView.findViewById(R.id.exo_controller);
            if (controller != null && controller.l()) {
                // controller already visible: hide it
                q_2 shownController = mPlayerView.y;
                if (shownController != null) {
                    shownController.g();
                }
            } else {
                mPlayerView.j(mPlayerView.i());
            }
        } else {
            // otherwise: open the app's own playback menu (play order / slide interval / bgm)
            PlaybackMenuDialog dialog = PlaybackMenuDialog.newInstance(
                    mPlaybackManager.isCurrentImage(),
                    mPlaybackManager.getPlayOrder(),
                    mPlaybackManager.getSlideDurationMs(),
                    mPlaybackManager.isBgmEnabled());
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(), "playback_menu");
        }
    }

    private void updateLoading() {
        if (mLoadingView == null) return;
        ExoPlayer player = mPlaybackManager != null ? mPlaybackManager.getMainPlayer() : null;
        // 2 = buffering
        boolean show = player != null && ((e0_2) player).g() == 2;
        mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayOrderChanged(PlayOrder order) {
        // Each menu change is passed to the manager first and then confirmed with a toast.
        mPlaybackManager.setPlayOrder(order);
        Toast.makeText(this, getString(R.string.lp_play_order_fmt, getString(LocalPlayerText.playOrderLabel(order))), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSlideDurationChanged(int durationMs) {
        mPlaybackManager.setSlideDurationMs(durationMs);
        Toast.makeText(this, getString(R.string.lp_slide_fmt,
                durationMs <= 0 ? getString(R.string.lp_slide_off) : (durationMs / 1000) + "s"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBgmToggle(boolean enabled) {
        mPlaybackManager.setBgmEnabled(enabled);
        Toast.makeText(this, getString(R.string.lp_bgm_fmt,
                getString(enabled ? R.string.lp_on : R.string.lp_off)), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBgmStateChanged(boolean enabled, String path) {
        // BGM state changes are only logged here; the screen is not changed.
        log.debug("bgm enabled=" + enabled + " path=" + path);
    }

    /**
     * Static bridges that run the private instance methods on the given activity; openPlaybackMenu
     * is public.
     */
    static void applyScannedList(MediaPlayerActivity a, ArrayList<FileItem> list) { a.applyScannedList(list); }
    static void applySingleList(MediaPlayerActivity a, ArrayList<FileItem> list) { a.applySingleList(list); }
    public static void openPlaybackMenu(MediaPlayerActivity a) { a.showPlaybackMenu(); }
    /**
     * Always returns false, the same answer as the cancel check given to the scanner in
     * scanPlaylist.
     */
    public static boolean isScanCancelled() { return false; }
}
