/*
 * Builds a player's renderer array, choosing the set by rendererKind and casting owner to match.
 * Kind 0 expects a MainActivity and returns three renderers using its application context. Any
 * other kind expects a BaseTrackPlayer and returns two renderers using its context field. An owner
 * of the wrong type throws ClassCastException when b runs.
 */
package app.playback;

import android.os.Handler;

import app.audio.Logger2;
import player.BaseTrackPlayer;

import com.selvaro.dravario.glcasting.MainActivity;

import f2.l1_2;
import f2.o1_2;

import h2.v0_2;

public final class RendererFactory implements o1_2 {
    public final int rendererKind;
    public final Object owner;

    public RendererFactory(int kind, Object owner) {
        rendererKind = kind;
        this.owner = owner;
    }

    @Override public l1_2[] b(Handler handler, f2.z_2 mux, f2.z_2 video,
            f2.z_2 audio, f2.z_2 meta) {
        switch (rendererKind) {
            case 0: {
                MainActivity a = (MainActivity) owner;
                Logger2 logger = MainActivity.logger;
                // Only this set includes the renderer built with the mux listener; the other two
                // use the video listener.
                return new l1_2[]{new b3.n_2(a.getApplicationContext(), handler, mux),
                        new bb.b_2(handler, video, null),
                        new v0_2(a.getApplicationContext(), handler, video)};
            }
            default: {
                BaseTrackPlayer player = (BaseTrackPlayer) owner;
                return new l1_2[]{new bb.b_2(handler, video, null), new v0_2(player.context, handler, video)};
            }
        }
    }
}
