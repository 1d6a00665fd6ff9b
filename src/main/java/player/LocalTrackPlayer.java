/*
 * Plays a track through the shared base player, giving FfmpegMediaExtractor a local file path when
 * the URL names one, and otherwise reading it through an HTTP source built on the application's
 * Cronet engine. prepareLocalFile builds the media source and moves to state 4. The base class
 * later calls onPrepareComplete, which moves to state 1, and pause and play then switch between
 * states 1 and 2.
 */
package player;

import app.media.d1_2;

import android.net.Uri;

import app.audio.Logger2;
import app.dlna.DlnaUtils;
import app.ui.BaseActivity;

import com.selvaro.RenderApplication;
import com.selvaro.localplayer.media.FfmpegMediaExtractor;
import com.selvaro.localplayer.media.FfmpegPlayerFactory;

import d2.c_2;

import d3.u_2;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k2.o;

import n5.f0_2;

import org.chromium.net.CronetEngine;

import u2.u0_2;

import x1.r_2;
import x1.y_2;

public final class LocalTrackPlayer extends BaseTrackPlayer
{
	public final Logger2 logger2 = DlnaUtils.getDefaultRenderer();

	/**
	 * Created on first prepare, reused by later prepares, and shut down in release.
	 */
	private ExecutorService executor;

	public LocalTrackPlayer(BaseActivity context)
	{
		super(context);
	}

	@Override
	public final void release()
	{
		// Cleared before the base release so the extractor keeps no path from this track.
		FfmpegMediaExtractor.setLocalFilePath(null);
		super.release();
		if (executor != null)
		{
			executor.shutdown();
			executor = null;
		}
	}

	@Override
	public final void onPrepareComplete()
	{
		logger2.error("prepareComplete");
		// 5 lasts only while the listener runs onTrackPrepareComplete; state then becomes 1 and
		// onTrackPlay is dispatched.
		state = 5;
		final TrackListener listener = this.listener;
		if (listener != null)
			listener.onTrackPrepareComplete(track);
		player.h();
		state = 1;
		dispatchState(state);
	}

	public final void pause()
	{
		// Only a playing track pauses; other states ignore the call.
		if (state == 1)
		{
			player.b();
			state = 2;
			dispatchState(2);
		}
	}

	public final void play()
	{
		switch (state)
		{
		case 2:
		{
			player.h();
			state = 1;
			dispatchState(state);
			return;
		}
		// From stop or end, play rebuilds the whole source instead of resuming.
		case 3:
		{
			prepareLocalFile();
			return;
		}
		}
	}

	public final void prepareLocalFile()
	{
		player.R0();
		try
		{
			String path = this.track != null ? this.track.url : null;
			if (path != null)
			{
				if (path.startsWith("file://"))
				{
					try
					{
						path = Uri.parse(path).getPath();
					} catch (Exception ex)
					{
						path = null;
					}
				} else if (!path.startsWith("/"))
				{
					path = null;
				}
			}

			FfmpegMediaExtractor.setLocalFilePath(path);

			CronetEngine cronetEngine = RenderApplication.getInstance().cronetEngine;
		    if (executor == null)
		    	executor = Executors.newSingleThreadExecutor();
		    c_2 httpSourceFactory = new c_2(cronetEngine, executor);
		    // Every HTTP request from this source carries this fixed User-Agent header.
		    Map<String, String> userHeaders = Collections.singletonMap("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_6_8) AppleWebKit/535.7 (KHTML, like Gecko) Chrome/16.0.912.75 Safari/535.7");
		    httpSourceFactory.f.h(userHeaders);
			d1_2 dataSourceFactory = new d1_2(RenderApplication.getInstance(), httpSourceFactory);

			// With no track, this access throws and the catch reports state 0.
			y_2 mediaItem = y_2.b(track.url);
			u_2 extractorsFactory = FfmpegPlayerFactory.createFfmpegDemuxExtractorsFactory();
			m6.d_2 extractorFactory = new m6.d_2(9, extractorsFactory);
			Object drmLock = new Object();
			f0_2 loadErrorPolicy = new f0_2();

			// Without a DRM configuration the item gets the unsupported-DRM manager
			r_2 drmConfiguration = mediaItem.b.c;
			o drmSessionManager;
			if (drmConfiguration == null)
			{
				drmSessionManager = o.a;
			} else
			{
				synchronized (drmLock)
				{
					k2.f_2 manager = null;
					if (!drmConfiguration.equals(null))
					{
						manager = android.support.v4.media.session.y_2.l(drmConfiguration);
					}
					drmSessionManager = manager;
				}
			}

			u0_2 mediaSource = new u0_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorPolicy, 1048576, null);

			player.I0(mediaSource);
			player.a();
			logger2.error("mMediaPlayer.prepare path = ".concat(track.url));

			// State 4 reports onTrackPrepareSync; state 1 waits until the player's ready code
			// reaches onPrepareComplete.
			state = 4;
			dispatchState(state);
		} catch (Exception e)
		{
			e.printStackTrace();
			state = 0;
			dispatchState(state);
		}
	}
}
