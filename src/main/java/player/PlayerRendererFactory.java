/*
 * Supplies the renderers for the multiroom player: a b_2 audio renderer whose sink factory wraps
 * the track player's audioSink, and a v0_2 renderer given the sink factory built in
 * BaseTrackPlayer. It reads audioSink, which is set only on the multiroom path.
 */
package player;

import android.os.Handler;
import android.support.v4.media.session.y_2;

import app.metadata.MediaComponentFactory;


import com.selvaro.RenderApplication;

import f2.l1_2;
import f2.o1_2;
import f2.z_2;

import h2.o0;
import h2.r0_2;
import h2.v0_2;

import o2.t_2;

import y1.l_2;

public final class PlayerRendererFactory implements o1_2
{
	public final BaseTrackPlayer trackPlayer;
	public final r0_2 sourceFactory;

	public PlayerRendererFactory(BaseTrackPlayer trackPlayer, r0_2 sourceFactory)
	{
		this.trackPlayer = trackPlayer;
		this.sourceFactory = sourceFactory;
	}

	@Override
	public final l1_2[] b(Handler eventHandler, z_2 videoRendererEventListener, z_2 audioRendererEventListener,
			z_2 textRenderer, z_2 metadata)
	{
		BaseTrackPlayer player = trackPlayer;

		l_2[] audioSinks = new l_2[] { player.audioSink };
		// A new sink factory is built on each call, but every one wraps the same audioSink
		// instance.
		o0 sinkBuilder = new o0(RenderApplication.getInstance());
		sinkBuilder.c = new y_2(audioSinks);
		r0_2 audioSinkFactory1 = sinkBuilder.a();
		bb.b_2 audioRenderer = new bb.b_2(eventHandler, audioRendererEventListener, audioSinkFactory1);
		MediaComponentFactory codecFactory = new MediaComponentFactory(player.context, 14, false);
		v0_2 videoRenderer = new v0_2(player.context, codecFactory, t_2.h, eventHandler, audioRendererEventListener, sourceFactory);
		// The audio renderer comes first in the returned array, then the v0_2 renderer.
		return new l1_2[] { audioRenderer, videoRenderer };
	}

}
