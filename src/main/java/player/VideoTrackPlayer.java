/*
 * Video player built on the shared base and drawing to a SurfaceHolder. prepareVideoSource loads
 * the track URL as a plain media item and moves to state 4. The base class's ready callback then
 * calls onPrepareComplete, which moves to state 1.
 */
package player;

import android.view.SurfaceHolder;

import app.audio.Logger2;
import app.dlna.DlnaUtils;

import com.brirovio.dlnadmr.video.VideoActivity;

import app.util.collect.k0_2;

import x1.y_2;

public final class VideoTrackPlayer extends BaseTrackPlayer
{
	public final Logger2 logger3 = DlnaUtils.getDefaultRenderer();
	public final SurfaceHolder surfaceHolder;

	public VideoTrackPlayer(VideoActivity context, SurfaceHolder surfaceHolder)
	{
		super(context);
		this.surfaceHolder = surfaceHolder;
		if (player != null)
		{
			if (surfaceHolder != null)
				player.P0(surfaceHolder);
		}
	}

	@Override
	public final void onPrepareComplete()
	{
		// As in the local player, 5 is set only while the prepare-complete callback runs, before
		// state becomes 1.
		state = 5;
		final TrackListener listener = this.listener;
		if (listener != null)
			listener.onTrackPrepareComplete(track);

		player.h();
		state = 1;
		dispatchState(state);
	}

	public final void prepareVideoSource()
	{
		player.R0();
		try
		{
			y_2 streamItem = y_2.b(track.url);
			player.q0(k0_2.o(streamItem));
			if (surfaceHolder != null)
				player.P0(surfaceHolder);
			player.a();
			logger3.error("mMediaPlayer.prepare path = ".concat(track.url));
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
