/*
 * Plays a media URL delivered by intent. initializePlayer reads the metadata, builds an optional
 * DRM session manager from the extras, picks a DASH, HLS, RTSP or progressive source, then creates
 * the player, wires its listeners and attaches it to both views. When a1_2.a is at most 23 the
 * player is built in onResume and released in onPause; otherwise this happens in onStart and
 * onStop, along with the status timer. The PlaybackCallback methods forward to the current player
 * when one exists. onNewIntent releases the player so the next resume builds one for the new
 * intent.
 */
package com.brirovio.dlnadmr.video.androidx.media3.demo.gl;

import app.media.a1_2;
import app.media.d1_2;
import app.media.p_2;

import a3.h;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.ui.PlayerView;

import com.selvaro.RenderApplication;

import app.dlna.DlnaUtils;

import f2.e0_2;

import app.player.UiHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k2.o;

import k4.i0_2;

import app.audio.Logger2;

import app.metadata.MediaInfo2;
import app.metadata.PlaybackCallback;

import n5.f0_2;

import net.basicgo.unicast.R;

import player.DefaultProgressTimer;

import app.render.ControllerOptions;
import app.render.PlayerEventListener;
import app.render.PlayerLayout;
import app.render.PlayerStateListener;
import app.render.RendererFactory;


import u2.u0_2;

import app.ui.BaseActivity;

import x1.f_2;
import x1.y_2;

/**
 * An activity that plays video media using ExoPlayer.
 */
public final class MainActivity extends BaseActivity implements PlaybackCallback {

  public static final Logger2 logger = DlnaUtils.getDefaultRenderer();

  public e0_2 player;
  public MediaInfo2 mInfo = new MediaInfo2();
  public PlayerView playerView;
  public PlayerLayout playerContainer;
  public DefaultProgressTimer statusReporter;
  public i0_2 activityHelper;
  public UiHandler uiHandler;
  public View loadingPanel;
  public AlphaAnimation fadeOutAnimation;
  /**
   * Created by the first initializePlayer, reused by later calls, and shut down in onDestroy.
   */
  private ExecutorService dataSourceExecutor;

  @Override
  public final void onStart2() {
    if (player != null)
      player.b();
  }

  /**
   * Any pending message 3 is dropped before a new one is queued 2000 ms out, so repeated calls
   * leave only one pending. initializePlayer removes it again.
   */
  @Override
  public final void onRelease() {
    if (player != null) {
      player.R0();
    }
    uiHandler.removeMessages(3);
    uiHandler.sendEmptyMessageDelayed(3, 2000L);
  }

  @Override
  public final void onStateChanged(int state) {
    if (player != null)
      player.o0(5, state);
  }

  @Override
  public final void onStop2() {
    if (player != null)
      player.h();
  }

  /**
   * Fits the view inside its parent at the given ratio. A 1920x1080 parent with ratio 4/3 gives
   * width min(1920, 1440) = 1440 and height min(1080, 1440) = 1080. The parent must already be
   * laid out, because zero sizes give a 0x0 view.
   */
  public final void applyAspectRatio(float aspect) {
    // 获取父容器实际尺寸
    ViewGroup parent = (ViewGroup) playerView.getParent();
    int parentWidth = parent.getWidth();
    int parentHeight = parent.getHeight();
    // 计算符合宽高比的最大尺寸
    int width = Math.min(parentWidth, (int) (parentHeight * aspect));
    int height = Math.min(parentHeight, (int) (parentWidth / aspect));
    // 设置适配后的参数
    e0.e_2 lp = new e0.e_2(width, height);
    lp.t = 0;
    lp.v = 0;
    lp.i = 0;
    lp.l = 0;
    playerView.setLayoutParams(lp);
    playerView.requestLayout();
    playerView.setBackgroundColor(Color.BLACK);
  }

  /**
   * Needs uiHandler, which onStart creates, and rebuilds everything from the current intent.
   */
  public final void initializePlayer() {
    uiHandler.removeMessages(3);
    Intent intent = getIntent();
    String action = intent.getAction();
    mInfo = DlnaUtils.readMetadata(intent);
    setTitle(mInfo.title);
    Uri uri = Uri.parse(mInfo.url);
    o drmSessionManager;
    // With a drm_scheme extra, both the scheme and drm_license_url must be present, since
    // getClass() on null throws NullPointerException. The UUID derived from the scheme is checked
    // the same way. Without the extra, o.a is used.
    if (intent.hasExtra("drm_scheme")) {
      String scheme = intent.getStringExtra("drm_scheme");
      scheme.getClass();
      String licenseUrl = intent.getStringExtra("drm_license_url");
      licenseUrl.getClass();
      UUID uuid = a1_2.A(scheme);
      uuid.getClass();
      c2.n_2 mediaDrmCallback =
              new c2.n_2(0);
      h httpDrmMediaCallback =
              new h(
                      licenseUrl,
                      false,
                      mediaDrmCallback);
      HashMap<String, String> keyRequestParameters = new HashMap<>();
      UUID defaultUuid = f_2.a;
      drmSessionManager =
              new k2.f_2(
                      uuid,
                      httpDrmMediaCallback,
                      keyRequestParameters,
                      false,
                      new int[0],
                      true,
                      new f0_2());
    } else {
      drmSessionManager = o.a;
    }
    if (dataSourceExecutor == null) {
      dataSourceExecutor = Executors.newSingleThreadExecutor();
    }
    // The factory uses the application's httpEngine and this activity's executor, and every
    // request gets the fixed User-Agent header set below.
    d2.c_2 dataSourceFactory = new d2.c_2(
            RenderApplication.getInstance().httpEngine, dataSourceExecutor);
    Map<String, String> headers = Collections.singletonMap("User-Agent",
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_6_8) AppleWebKit/535.7 (KHTML, like Gecko) Chrome/16.0.912.75 Safari/535.7");
    dataSourceFactory.f.h(headers);
    d1_2 demoDownloadService = new d1_2(this, dataSourceFactory);
    String extensionExtra = intent.getStringExtra("extension");
    int type = TextUtils.isEmpty(extensionExtra) ? a1_2.N(uri) : a1_2.O(extensionExtra);
    logger.debug("initializePlayer: -" + type + " ,Uri: " + uri);
    u2.a_2 mediaSource2 = null;
    // Type 0 builds DASH, 2 builds HLS and 3 builds RTSP. Type 4 builds HLS only if the URI text
    // contains m3u8, and a progressive source otherwise. Type 1 leaves mediaSource2 null, and any
    // other value throws IllegalStateException. Only the DASH, HLS and progressive paths receive
    // the DRM manager.
    if (type == 0) {
      DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(demoDownloadService);
      dashFactory.c = new bb.e_2(drmSessionManager, 1);
      mediaSource2 = dashFactory.d(y_2.a(uri));
    } else if (type == 4) {
      if (uri.toString().contains("m3u8")) {
        HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(demoDownloadService);
        hlsFactory.i = new bb.e_2(drmSessionManager, 1);
        mediaSource2 = hlsFactory.d(y_2.a(uri));
      } else {
        d3.o extractor = new d3.o();
        m6.d_2 extractorFactory = new m6.d_2(9, extractor);
        f0_2 loadErrorHandlingPolicy = new f0_2();
        y_2 mediaItem = y_2.a(uri);
        mediaItem.b.getClass();
        u0_2 progressiveFactory =
                new u0_2(
                        mediaItem,
                        demoDownloadService,
                        extractorFactory,
                        drmSessionManager, loadErrorHandlingPolicy, 1048576, null);
        mediaSource2 = progressiveFactory;
      }
    } else if (type == 2) {
      HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(demoDownloadService);
      hlsFactory.i = new bb.e_2(drmSessionManager, 1);
      mediaSource2 = hlsFactory.d(y_2.a(uri));
    } else if (type == 3) {
      mediaSource2 = new RtspMediaSource.Factory().d(y_2.a(uri));
    } else if (type != 1) {
      throw new IllegalStateException();
    }
    Context context = getApplicationContext();
    final e0_2 player = new f2.o(context, new RendererFactory(context, 0)).a();
    player.i(0);
    player.z.a(new PlayerEventListener(this));
    player.r0(new PlayerStateListener(this, player, 0));

    player.I0(mediaSource2);
    player.L0(true);
      setLoadingVisible(true);
      player.a();
      events.EventLogger.notifyState(258, "TRANSITIONING");

    this.playerContainer.setPlayer(player);
    playerView.setPlayer(player);
    player.r0(new a3.a_2());
    // The field is set only after both views hold the player, so the callbacks see null until
    // setup finishes.
    this.player = player;
  }

  /**
   * The views are detached before the release, and the field is nulled so onResume's null check
   * builds a new player.
   */
  public final void releasePlayer() {
    playerView.setPlayer(null);
    playerContainer.setPlayer(null);
    if (player != null) {
      player.F0();
      player = null;
    }
  }

  /**
   * Hiding runs the one-second fade only if the panel is shown, then sets it to GONE at once;
   * showing has no animation.
   */
  public final void setLoadingVisible(boolean visible) {
    if (visible) {
      loadingPanel.setVisibility(View.VISIBLE);
    } else {
        if (loadingPanel.isShown()) {
            loadingPanel.startAnimation(fadeOutAnimation);
            loadingPanel.setVisibility(View.GONE);
        }
    }
  }

  /**
   * A positive w0.a resizes the view to w0.a / w0.b; for example, 1920 and 1080 give about 1.78.
   */
  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (player != null) {
      player.X0();
      if (player.w0.a > 0) {
        player.X0();
        applyAspectRatio((float) player.w0.a / player.w0.b);
      }
    }
  }

  /**
   * Sets up views only. With a drm_scheme extra, a toast warns when a2.a_2.s(context) returns
   * false, and a p_2 from that check is rethrown unchecked.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dmr_video_activity);
    playerView = findViewById(R.id.dmr_video_player_view);
    loadingPanel = findViewById(R.id.loading_panel);
    TextView textView = findViewById(R.id.tv_speed);
    fadeOutAnimation = new AlphaAnimation(1f, 0f);
    fadeOutAnimation.setDuration(1000L);
    Context context = getApplicationContext();
    boolean hasDrm = getIntent().hasExtra("drm_scheme");
    try {
      if (hasDrm && !a2.a_2.s(context)) {
        Toast.makeText(context, R.string.plug_video_err_unsupport, Toast.LENGTH_LONG).show();
      }
    } catch (p_2 e) {
      throw new RuntimeException(e);
    }

    PlayerLayout playerLayout = new PlayerLayout(context, hasDrm, new ControllerOptions(context, 0));
    FrameLayout frameLayout = playerView.findViewById(R.id.dmr_video_frame);
    frameLayout.addView(playerLayout);
    playerContainer = playerLayout;
  }

  /**
   * The new intent is stored before the release, so the next initializePlayer reads its metadata.
   */
  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.setIntent(intent);
    releasePlayer();
  }

  @Override
  public final void onPause() {
    super.onPause();
    if (a1_2.a <= 23) {
      if (playerView != null) {
        playerView.f();
      }
      releasePlayer();
    }
  }

  /**
   * Also runs initializePlayer whenever no player exists, as after onNewIntent.
   */
  @Override
  public final void onResume() {
    super.onResume();
    if (a1_2.a <= 23 || player == null) {
      initializePlayer();
      if (playerView != null) {
        playerView.g();
      }
    }
  }

  /**
   * A new helper, UiHandler and DefaultProgressTimer are made on every start, and the timer posts
   * to that handler. The timer starts only when a1_2.a is above 23, matching the stop in onStop.
   */
  @Override
  public final void onStart() {
    super.onStart();
    this.activityHelper = new i0_2(this);
    this.activityHelper.w(this);

    this.statusReporter = new DefaultProgressTimer();
    this.uiHandler = new UiHandler(7, this);
    this.statusReporter.handler = this.uiHandler;
    this.statusReporter.progress = 1;

    if (a1_2.a > 23) {
      initializePlayer();
      if (playerView != null) {
        playerView.g();
      }
      this.statusReporter.start();
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    this.activityHelper.C();
    if (a1_2.a > 23) {
      if (playerView != null) {
        playerView.f();
      }
      releasePlayer();
      this.statusReporter.stop();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (dataSourceExecutor != null) {
      dataSourceExecutor.shutdown();
    }
  }

}
