/*
 * BroadcastReceiver whose behaviour is fixed by the constructor used, and onReceive dispatches on
 * that mode. Mode 0 checks package-change data against a TaggedHolder target. Mode 1 unregisters
 * itself and requests an auth token again for its task. Mode 2, from the no-arg constructor,
 * leaves target and context null. onCommand then ignores broadcasts until those public fields are
 * assigned: playback commands go to context, and cover or stop updates go to target.
 */
package app.service;

import app.check.PackageCheck;
import app.image.ImageOptions;
import app.image.ImageOptionsBase;
import app.image.cache.CacheStrategy;
import app.media.TaggedHolder;
import app.metadata.PlaybackCallback;
import app.music.player.PlayerView;
import app.playback.PlaybackController;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.brirovio.dlnadmr.music.MusicActivity;

/**
 * 接收音乐播放器播放、暂停、停止命令
 */
public final class MusicCommandReceiver extends BroadcastReceiver {

    public final int mode;

    public Object target;
    public Context context;

    public MusicCommandReceiver() {
        // target and context stay null here, so each half of onCommand is skipped until its field
        // is set.
        mode = 2;
    }

    public MusicCommandReceiver(TaggedHolder holder) {
        mode = 0;
        target = holder;
    }

    public MusicCommandReceiver(org.chromium.net.p_2 task, Context context) {
        mode = 1;
        this.context = context;
        target = task;
    }

    private void onPkgChanged(Intent intent) {
        Uri data = intent.getData();
        // Null intent data gives a null part, and equals then returns false.
        boolean equals = "com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null);
        if (equals) {
            ((PackageCheck) ((TaggedHolder) target).second).getClass();
            throw null;
        }
    }

    private void onRemoved(org.chromium.net.p_2 task) {
        // Unregistering first means this receiver acts on only one broadcast per registration
        // before the token request is issued again.
        context.unregisterReceiver(this);
        org.chromium.net.q_2 s = task.b;
        boolean notifyOnAuthFailure = true;
        s.b.getAuthToken(s.e, s.d, s.c, notifyOnAuthFailure, new org.chromium.net.p_2(task.c, s, 1), null);
    }

    private void onCommand(Context context, Intent intent) {
        // 更新播放状态
        String action = intent.getAction();
        // Uses the context field, not the parameter; that object must implement both
        // PlaybackCallback and PlaybackController, or the cast throws ClassCastException.
        if (action != null && this.context != null) {
            // Actions match case-insensitively, and any action not listed here is ignored.
            if (intent.getAction().equalsIgnoreCase("com.brirovio.dlnadmr.center.play_command")) {
                ((PlaybackController) (PlaybackCallback) this.context).play();
            } else if (intent.getAction().equalsIgnoreCase("com.brirovio.dlnadmr.center.pause_command")) {
                ((PlaybackController) (PlaybackCallback) this.context).pause();
            } else if (intent.getAction().equalsIgnoreCase("com.brirovio.dlnadmr.center.stop_command")) {
                ((PlaybackController) (PlaybackCallback) this.context).stop();
            } else if (intent.getAction().equalsIgnoreCase("com.brirovio.dlnadmr.center.seek_command")) {
                // A missing seek extra seeks to 0.
                int paramInt = intent.getIntExtra("get_param_seek", 0);
                ((PlaybackController) (PlaybackCallback) this.context).seek(paramInt);
            }
        }

        // 更新媒体信息
        if (action != null && target != null) {
            // target must be a MusicActivity here. A stop_command reaches both halves when both
            // fields are set: playback is stopped first, then the activity is finished.
            if (intent.getAction().equalsIgnoreCase("com.brirovio.dlnadmr.center.cover")) {
                MusicActivity musicActivity = (MusicActivity) target;
                byte[] cover = intent.getByteArrayExtra("get_param_cover");
                MusicActivity.LOG.debug("onCoverCommand");
                PlayerView playerView = musicActivity.playerView;
                MusicActivity activity = playerView.activity;
                // A null or empty cover array leaves the current cover untouched.
                if (cover != null && cover.length != 0) {
                    // The decode size is capped at the screen size; for example, a 1080x1920
                    // display yields override(1080, 1920).
                    int widthPixels = activity.context.getResources().getDisplayMetrics().widthPixels;
                    int heightPixels = activity.context.getResources().getDisplayMetrics().heightPixels;
                    com.bumptech.glide.r_2 request = com.bumptech.glide.c_2.d(activity.context).l(Drawable.class)
                            .D(cover);
                    // 未设置缓存策略时补上
                    if (!ImageOptionsBase.isSet(request.b, 4)) {
                        request = request.a((ImageOptions) new ImageOptions().diskCacheStrategy(CacheStrategy.NONE));
                    }
                    // 共享的跳过内存缓存选项只创建一次并锁定
                    if (!ImageOptionsBase.isSet(request.b, 256)) {
                        if (ImageOptions.skipMemoryCacheOptions == null) {
                            ImageOptions options = (ImageOptions) new ImageOptions().skipMemoryCache(true);
                            if (options.locked && !options.autoClone) {
                                throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
                            }
                            // In Glide, autoClone with locked makes any later change to this
                            // shared instance act on a copy, so no request can alter it.
                            options.autoClone = true;
                            options.locked = true;
                            ImageOptions.skipMemoryCacheOptions = options;
                        }
                        request = request.a(ImageOptions.skipMemoryCacheOptions);
                    }
                    // The override options are applied inline and the result loads straight into
                    // coverView without being reassigned.
                    request.a(new ImageOptions().override(widthPixels, heightPixels)).A(playerView.coverView);
                }
            } else if (intent.getAction().equalsIgnoreCase("com.brirovio.dlnadmr.center.stop_command")) {
                Activity stopped = (MusicActivity) target;
                MusicActivity.LOG.debug("onStopCommand");
                // Closes the music screen when playback is stopped remotely.
                stopped.finish();
            }
        }
    }

    // 按构造方式分派：0 包变更，1 获取 authToken，2 播放器命令
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                onPkgChanged(intent);
                break;
            case 1:
                // target holds the task passed to the mode 1 constructor.
                onRemoved((org.chromium.net.p_2) target);
                break;
            default:
                onCommand(context, intent);
        }
    }
}
