/*
 * Receives broadcasts and routes each one by its action, matched case-insensitively against
 * MirrorSessionStore constants, to one of two activities held in public fields. Mirroring actions
 * work on the "left" and "right" slots of the mirroring activity's PlayerRegistry. Play puts a
 * session id in a slot and starts a media source on that slot's player. Stop and disconnect
 * release the slot that holds a given id, and metadata applies a display mode and video size. A
 * slot's pendingSeek holds its session id and is set to -1 on release; once both slots are free,
 * the mirroring activity finishes.
 */
package airplay;

import app.media.a1_2;

import a3.h;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.ui.PlayerView;

import c2.n_2;

import com.dravario.DravaRioService;
import com.selvaro.dravario.mirroring.MainActivity;

import app.dlna.DlnaUtils;

import f2.e0_2;

import java.util.HashMap;
import java.util.UUID;

import k2.o;

import mirroring.ActivityCallbackRunnable;
import mirroring.MirroringDataSource;
import mirroring.AvcExtractor;
import mirroring.PlayerEventListener;
import mirroring.PlayerHolder;
import mirroring.VideoSurfaceView;

import n5.f0_2;

import net.basicgo.unicast.R;

import player.PlayerRegistry;

import app.render.PlayerStateListener;


import u2.u0_2;

import volume.VolumeDialogFragment;

import x1.f_2;
import x1.y_2;

public final class AirPlayReceiver extends BroadcastReceiver {
    /**
     * Both fields are set from outside this class, and onReceive ignores every intent while both
     * are null. The play, stop, seek, cover, metadata and disconnect branches read
     * mirroringActivity; the others read mainActivity.
     */
    public com.selvaro.MainActivity mainActivity;
    public MainActivity mirroringActivity;

    static {
        // Runs once when the class is loaded, and its return value is discarded.
        DlnaUtils.getDefaultRenderer();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An intent without an action is dropped before any field is read.
        if (intent.getAction() == null) {
            return;
        }
        // The first constant that matches wins, and an action matching none falls through and does
        // nothing.
        if (this.mirroringActivity != null || this.mainActivity != null) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase(MirrorSessionStore.ACTION_PLAY)) {
                MainActivity activity = this.mirroringActivity;
                PlayerRegistry slots = activity.playerPairs;
                // The session id and playback options come from the intent that launched the
                // mirroring activity, not from the received broadcast. A missing id defaults to 0.
                Intent launchIntent = activity.getIntent();
                launchIntent.getAction();
                long sessionId = launchIntent.getLongExtra("airplay_session_id", 0L);
                Uri uri = Uri.parse("binder://" + sessionId);
                o drmSessionManager;
                // A DRM session manager is built only when the launch intent carries drm_scheme.
                // In that case drm_license_url must also be present, and a1_2.A turns the scheme
                // into a UUID. Without the extra, o.a is used.
                if (launchIntent.hasExtra("drm_scheme")) {
                    String drmScheme = launchIntent.getStringExtra("drm_scheme");
                    // Each getClass() call throws NullPointerException if its value is null, which
                    // ends play setup before any slot changes.
                    drmScheme.getClass();
                    String licenseUrl = launchIntent.getStringExtra("drm_license_url");
                    licenseUrl.getClass();
                    UUID drmUuid = a1_2.A(drmScheme);
                    drmUuid.getClass();
                    n_2 licenseDataSourceFactory = new n_2(0);
                    h drmCallback = new h(licenseUrl, false, licenseDataSourceFactory);
                    HashMap map = new HashMap<>();
                    UUID defaultUuid = f_2.a;
                    int[] useDrmSessionsForClearContentTrackTypes = new int[0];
                    f0_2 loadErrorHandlingPolicy = new f0_2();
                    drmSessionManager = new k2.f_2(drmUuid, drmCallback, map, false,
                            useDrmSessionsForClearContentTrackTypes, true, loadErrorHandlingPolicy);
                } else {
                    drmSessionManager = o.a;
                }
                // A non-empty extension extra decides the content type; otherwise the type is
                // derived from the binder URI.
                String extension = launchIntent.getStringExtra("extension");
                int contentType;
                if (TextUtils.isEmpty(extension)) {
                    contentType = a1_2.N(uri);
                } else {
                    contentType = a1_2.O(extension);
                }
                a4.a_2 dataSourceFactory = MirroringDataSource.decoderFactory;
                u2.a_2 mediaSource;
                // Only types 0 and 4 are handled. Type 0 builds a DashMediaSource through its
                // factory, and type 4 builds a u0_2 with an extractor factory based on
                // AvcExtractor.decoderFactory. Any other value throws IllegalStateException before
                // a slot is touched.
                if (contentType == 0) {
                    DashMediaSource.Factory factory = new DashMediaSource.Factory(dataSourceFactory);
                    factory.c = new bb.e_2(drmSessionManager, 2);
                    mediaSource = factory.d(y_2.a(uri));
                } else {
                    if (contentType != 4) {
                        throw new IllegalStateException();
                    }
                    m6.d_2 extractorsFactory = new m6.d_2(9, AvcExtractor.decoderFactory);
                    f0_2 loadErrorHandlingPolicy = new f0_2();
                    y_2 mediaItem = y_2.a(uri);
                    mediaItem.b.getClass();
                    mediaSource = new u0_2(mediaItem, dataSourceFactory, extractorsFactory, drmSessionManager,
                            loadErrorHandlingPolicy, 1048576, null);
                }
                PlayerHolder holder;
                // Slot choice is left if free, else right if free, else the right slot is taken
                // over. For example, with left busy and right free, session 42 is recorded in the
                // right slot.
                if (!slots.getSlot("left").hasPendingSeek()) {
                    holder = slots.getSlot("left");
                    holder.pendingSeek = sessionId;
                } else if (!slots.getSlot("right").hasPendingSeek()) {
                    holder = slots.getSlot("right");
                    holder.pendingSeek = sessionId;
                } else {
                    // Both players are busy: stop the session shown on the right and reuse that player.
                    a2.a_2.g(".mirroring.MainActivity", "before_initializePlayer State,left and right are busy!");
                    holder = slots.getSlot("right");
                    // Sessions known to DravaRioService are stopped directly. Any other session
                    // is told to stop through a "Stop" broadcast carrying its id.
                    if (DravaRioService.getInstance().lookupSession(holder.pendingSeek) != null) {
                        a2.a_2.g(".mirroring.MainActivity",
                                "initializePlayer State,right is airplay and stopping right!");
                        DravaRioService.getInstance().lookupSession(holder.pendingSeek).stopSession();
                        DravaRioService.getInstance().lookupSession(holder.pendingSeek).disconnect();
                    } else {
                        a2.a_2.g(".mirroring.MainActivity",
                                "initializePlayer State,right is windows/android and stopping right!");
                        Intent stopIntent = new Intent("com.basicgo.synovia.reciever.STATE");
                        stopIntent.putExtra("command", "Stop");
                        stopIntent.putExtra("id", holder.pendingSeek);
                        activity.sendBroadcast(stopIntent);
                    }
                    // The old id must still be in pendingSeek until this point, because both stop
                    // paths above find the displaced session by it.
                    holder.pendingSeek = sessionId;
                }
                // Setup on the chosen player runs in this order: add an event listener and a
                // slot-bound state listener, pass the media source to I0, call L0(true) and a(),
                // and then bind the surface view and the player view to that player.
                ExoPlayer player = holder.player;
                PlayerEventListener eventListener = new PlayerEventListener(activity);
                ((e0_2) player).z.a(eventListener);
                ExoPlayer listenedPlayer = holder.player;
                PlayerStateListener stateListener = new PlayerStateListener(activity, holder, 1);
                ((e0_2) listenedPlayer).r0(stateListener);
                ((e0_2) holder.player).I0(mediaSource);
                ((e0_2) holder.player).L0(true);
                ((e0_2) holder.player).a();
                VideoSurfaceView surfaceView = holder.surfaceView;
                surfaceView.getClass();
                surfaceView.setPlayer(holder.player);
                PlayerView playerView = holder.playerView;
                playerView.getClass();
                playerView.setPlayer(holder.player);
                ExoPlayer loggedPlayer = holder.player;
                a3.a_2 logger = new a3.a_2();
                ((e0_2) loggedPlayer).r0(logger);
                return;
            } else if (action.equalsIgnoreCase(MirrorSessionStore.ACTION_PAUSE)) {
                this.mirroringActivity.getClass();
                return;
            } else if (action.equalsIgnoreCase(MirrorSessionStore.ACTION_STOP)) {
                intent.getIntExtra("get_param_stoptype", 0);
                MainActivity activity = this.mirroringActivity;
                PlayerRegistry slots = activity.playerPairs;
                // The slot to release is the one whose id equals SessionTracker's current session
                // id, checked left first, so only one slot is released. If neither slot matches,
                // nothing is released, but the steps after this still run.
                if (slots.getSlot("left").pendingSeek == SessionTracker.getInstance().currentSessionId) {
                    ((e0_2) slots.getSlot("left").player).R0();
                    ((e0_2) slots.getSlot("left").player).u0();
                    // After the two player calls, the slot's Surface is released, its frame's
                    // child views are removed, the player view is detached, and the id is reset to
                    // -1 to mark the slot free.
                    slots.getSlot("left").surfaceView.getHolder().getSurface().release();
                    ((FrameLayout) slots.getSlot("left").playerView.findViewById(R.id.split_player_1frame)).removeAllViews();
                    slots.getSlot("left").playerView.setPlayer(null);
                    slots.getSlot("left").pendingSeek = -1L;
                } else if (slots.getSlot("right").pendingSeek == SessionTracker.getInstance().currentSessionId) {
                    ((e0_2) slots.getSlot("right").player).R0();
                    ((e0_2) slots.getSlot("right").player).u0();
                    slots.getSlot("right").surfaceView.getHolder().getSurface().release();
                    ((FrameLayout) slots.getSlot("right").playerView.findViewById(R.id.split_player_2frame)).removeAllViews();
                    slots.getSlot("right").playerView.setPlayer(null);
                    slots.getSlot("right").pendingSeek = -1L;
                }
                // The ring buffer entry for the current session is removed whether or not a slot
                // matched.
                DravaRioService.getInstance().sampleRingBufferConcurrentHashMap
                        .remove(Long.valueOf(SessionTracker.getInstance().currentSessionId));
                // When both slots are free the activity finishes and no resize is posted.
                if (!slots.getSlot("left").hasPendingSeek() && !slots.getSlot("right").hasPendingSeek()) {
                    activity.finish();
                    return;
                }
                // The size comes from the left player if that slot is occupied, otherwise from the
                // right one. X0() is called before w0.a and w0.b are read as width and height.
                int videoWidth;
                if (slots.getSlot("left").hasPendingSeek()) {
                    e0_2 player = (e0_2) slots.getSlot("left").player;
                    player.X0();
                    videoWidth = player.w0.a;
                } else {
                    e0_2 player = (e0_2) slots.getSlot("right").player;
                    player.X0();
                    videoWidth = player.w0.a;
                }
                int videoHeight;
                if (slots.getSlot("left").hasPendingSeek()) {
                    e0_2 player = (e0_2) slots.getSlot("left").player;
                    player.X0();
                    videoHeight = player.w0.b;
                } else {
                    e0_2 player = (e0_2) slots.getSlot("right").player;
                    player.X0();
                    videoHeight = player.w0.b;
                }
                // The runnable runs on the UI thread; its last argument is 1 here and 0 in the
                // disconnect branch.
                activity.runOnUiThread(new ActivityCallbackRunnable(activity, videoWidth, videoHeight, 1));
                return;
            } else if (action.equalsIgnoreCase(MirrorSessionStore.ACTION_SEEK)) {
                intent.getIntExtra("get_param_seekps", 0);
                this.mirroringActivity.getClass();
                return;
            } else if (action.equalsIgnoreCase(MirrorSessionStore.ACTION_COVER)) {
                MainActivity activity = this.mirroringActivity;
                intent.getByteArrayExtra("get_param_cover");
                activity.getClass();
                return;
            } else if (action.equalsIgnoreCase(MirrorSessionStore.ACTION_METADATA)) {
                MainActivity activity = this.mirroringActivity;
                // A null metadata makes split throw NullPointerException, and a non-numeric id or
                // mode throws NumberFormatException.
                String metadata = intent.getStringExtra("get_param_metadata");
                PlayerRegistry slots = activity.playerPairs;
                // Expected format: "<session id>##<display mode>"
                String[] parts = metadata.split("##");
                // For example, "42##1" gives session 42 and mode 1. The mode is stored on the
                // activity before the session check, so it changes even when no slot holds 42. Any
                // other part count does nothing.
                if (parts.length == 2) {
                    long sessionId = Long.parseLong(parts[0]);
                    activity.displayMode = Integer.parseInt(parts[parts.length - 1]);
                    if (slots.getSlot("left").pendingSeek == sessionId || slots.getSlot("right").pendingSeek == sessionId) {
                        if (slots.getSlot("left").hasPendingSeek()) {
                            // The mode is applied to every occupied slot, not only to the slot
                            // that holds the session.
                            slots.getSlot("left").surfaceView.applyDisplayMode(activity.displayMode);
                        }
                        if (slots.getSlot("right").hasPendingSeek()) {
                            slots.getSlot("right").surfaceView.applyDisplayMode(activity.displayMode);
                        }
                        int videoWidth;
                        if (slots.getSlot("left").hasPendingSeek()) {
                            e0_2 player = (e0_2) slots.getSlot("left").player;
                            player.X0();
                            videoWidth = player.w0.a;
                        } else {
                            e0_2 player = (e0_2) slots.getSlot("right").player;
                            player.X0();
                            videoWidth = player.w0.a;
                        }
                        int videoHeight;
                        if (slots.getSlot("left").hasPendingSeek()) {
                            e0_2 player = (e0_2) slots.getSlot("left").player;
                            player.X0();
                            videoHeight = player.w0.b;
                        } else {
                            e0_2 player = (e0_2) slots.getSlot("right").player;
                            player.X0();
                            videoHeight = player.w0.b;
                        }
                        // The third argument tells applyVideoSize whether the left slot is
                        // occupied.
                        activity.applyVideoSize(videoWidth, videoHeight, slots.getSlot("left").hasPendingSeek());
                        return;
                    }
                }
            } else if (action.equalsIgnoreCase(MirrorSessionStore.ACTION_DISCONNECT)) {
                MainActivity activity = this.mirroringActivity;
                // The get_param_ipaddr value is compared as a session id, so Long.parseLong throws
                // NumberFormatException if it is null or not numeric.
                String stringExtra = intent.getStringExtra("get_param_ipaddr");
                PlayerRegistry slots = activity.playerPairs;
                // This uses the same release sequence as the stop branch, but the slot is chosen
                // by this id, and no ring buffer entry is removed.
                if (slots.getSlot("left").pendingSeek == Long.parseLong(stringExtra)) {
                    ((e0_2) slots.getSlot("left").player).R0();
                    ((e0_2) slots.getSlot("left").player).u0();
                    slots.getSlot("left").surfaceView.getHolder().getSurface().release();
                    ((FrameLayout) slots.getSlot("left").playerView.findViewById(R.id.split_player_1frame)).removeAllViews();
                    slots.getSlot("left").playerView.setPlayer(null);
                    slots.getSlot("left").pendingSeek = -1L;
                } else if (slots.getSlot("right").pendingSeek == Long.parseLong(stringExtra)) {
                    ((e0_2) slots.getSlot("right").player).R0();
                    ((e0_2) slots.getSlot("right").player).u0();
                    slots.getSlot("right").surfaceView.getHolder().getSurface().release();
                    ((FrameLayout) slots.getSlot("right").playerView.findViewById(R.id.split_player_2frame)).removeAllViews();
                    slots.getSlot("right").playerView.setPlayer(null);
                    slots.getSlot("right").pendingSeek = -1L;
                }
                if (!slots.getSlot("left").hasPendingSeek() && !slots.getSlot("right").hasPendingSeek()) {
                    activity.finish();
                    return;
                }
                int videoWidth;
                if (slots.getSlot("left").hasPendingSeek()) {
                    e0_2 player = (e0_2) slots.getSlot("left").player;
                    player.X0();
                    videoWidth = player.w0.a;
                } else {
                    e0_2 player = (e0_2) slots.getSlot("right").player;
                    player.X0();
                    videoWidth = player.w0.a;
                }
                int videoHeight;
                if (slots.getSlot("left").hasPendingSeek()) {
                    e0_2 player = (e0_2) slots.getSlot("left").player;
                    player.X0();
                    videoHeight = player.w0.b;
                } else {
                    e0_2 player = (e0_2) slots.getSlot("right").player;
                    player.X0();
                    videoHeight = player.w0.b;
                }
                activity.runOnUiThread(new ActivityCallbackRunnable(activity, videoWidth, videoHeight, 0));
                return;
            } else if (action.equalsIgnoreCase(MirrorSessionStore.ACTION_START_SNAPCLIENT)) {
                this.mainActivity.startSnapclient();
                return;
            } else if (action.equalsIgnoreCase(MirrorSessionStore.ACTION_STOP_PLAYER)) {
                this.mainActivity.stopPlayer();
                return;
            } else if (action.equalsIgnoreCase(MirrorSessionStore.ACTION_SHOW_VOLUME)) {
                com.selvaro.MainActivity activity = this.mainActivity;
                Fragment fragment = activity.volumeDialog;
                // A new dialog is made only when none exists or the last one is hidden, so
                // repeated broadcasts do not stack visible dialogs. The fragment gets the activity
                // before show() and is stored for the next check.
                if (fragment == null || !fragment.isVisible()) {
                    VolumeDialogFragment volumeDialogFragment = new VolumeDialogFragment(0);
                    activity.volumeDialog = volumeDialogFragment;
                    volumeDialogFragment.activity = activity;
                    volumeDialogFragment.show(activity.getFragmentManager(), "volume_control_dialog");
                }
            }
        }
    }
}
