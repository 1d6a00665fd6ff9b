/*
 * Shows one image from an incoming cast intent in a fullscreen page. onCreate builds the views,
 * the fade animation, the helper and the UI handler, then passes the launch intent to loadImage,
 * and onNewIntent sends each later intent there too. loadImage shows the loading panel and starts
 * a Glide request from the metadata URL into imageView, with ImageLoadListener attached. onRelease
 * schedules message 2 two seconds ahead, and loadImage cancels it. Among the playback callbacks,
 * only onRelease has a body.
 */
package com.brirovio.dlnadmr.image;

import app.audio.Logger2;
import app.dlna.DlnaUtils;
import app.metadata.MediaInfo2;
import app.metadata.PlaybackCallback;
import app.player.UiHandler;
import app.ui.BaseActivity;

import checks.Arguments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.l0;

import com.bumptech.glide.r_2;

import helper.ActivityHelper;

import net.basicgo.unicast.R;

import options.LoadOptions;

import transition.ImageTransitionOptions;

import listener.ImageLoadListener;

/**
 * A fullscreen activity that shows a cast image.
 */
public class GlideActivity extends BaseActivity implements PlaybackCallback {

    public static final Logger2 logger = DlnaUtils.getDefaultRenderer();
    public ImageView imageView;
    public View loadingPanel;
    public AlphaAnimation fadeAnimation;
    public ActivityHelper playerHelper;
    public UiHandler handler;

    /* Loads and shows the image described by the intent. */
    public final void loadImage(Intent intent) {
        // The message is cancelled before the null check, so even a null intent removes a pending
        // release message.
        handler.removeMessages(MSG_AUTO_FINSHPAGE);
        if (intent == null)
            return;

        MediaInfo2 metadata = DlnaUtils.readMetadata(intent);
        // The panel is shown before the request starts; setLoadingVisible(false) later fades it
        // out.
        setLoadingVisible(true);
        r_2 requestBuilder = com.bumptech.glide.c_2.b(this)
                .c(this).l(Drawable.class)
                .D(metadata.url)
                .C(new ImageLoadListener(this));
        ImageTransitionOptions transitionOptions = new ImageTransitionOptions();
        Arguments.requireNonNull(transformOptions, "Argument must not be null");
        // Every load gets a new transition-options object, but all of them share the same static
        // factory instance.
        transitionOptions.factory = transformOptions;
        ((r_2) requestBuilder.E(transitionOptions)
                .o(LoadOptions.FLAG, Boolean.TRUE))
                .A(imageView);
    }

    /**
     * A single static instance is shared by all loads in every instance of this activity.
     */
    public static final l0 transformOptions = new l0(true);
    /**
     * Message code that onRelease schedules and loadImage cancels; UiHandler receives it.
     */
    private static final int MSG_AUTO_FINSHPAGE = 2;


    @Override
    public final void onRelease() {
        logger.error("onStopCommand");
        handler.removeMessages(MSG_AUTO_FINSHPAGE);
        // Removing first keeps at most one pending message, so repeated releases restart the 2000
        // ms delay instead of stacking messages.
        handler.sendEmptyMessageDelayed(MSG_AUTO_FINSHPAGE, 2 * 1000);
    }

    @Override
    public final void onStop2() {

    }

    @Override
    public final void onStart2() {

    }

    @Override
    public final void onStateChanged(int time) {

    }

    /**
     * Hiding applies only while the panel is on screen, so a second hide call does not replay the
     * fade. The fade starts and the view is set to GONE in the same call.
     */
    public final void setLoadingVisible(boolean add) {
        if (add)
            loadingPanel.setVisibility(View.VISIBLE);
        else if (loadingPanel.isShown()) {
            loadingPanel.startAnimation(fadeAnimation);
            loadingPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.error("onCreate");
        setContentView(R.layout.image_player_layout);
        imageView = findViewById(R.id.imageview);

        // Fades alpha from 1 to 0 over 1000 ms. setLoadingVisible uses it when hiding the panel.
        fadeAnimation = new AlphaAnimation(1f, 0f);
        fadeAnimation.setDuration(1000);

        loadingPanel = findViewById(R.id.loading_panel);

        playerHelper = new ActivityHelper(this);
        playerHelper.attach(this);
        // The handler must exist before loadImage runs, because loadImage calls
        // handler.removeMessages first.
        handler = new UiHandler(17, this);
        loadImage(getIntent());
    }

    @Override
    public final void onDestroy() {
        logger.error("onDestroy");
        // Pairs with the attach call in onCreate.
        playerHelper.detach();

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadImage(intent);
    }
}
