// Stand-in for androidx.media3.exoplayer.ExoPlayer.Builder (obfuscated f2.o): b = setLoadControl, c = setMediaSourceFactory,
// d = setRenderersFactory, e = track selector supplier, A = built, a = build. Builds the one player class, with the
// renderers of an o1_2 factory.
package f2;

import android.content.Context;

public class o {
    public final Context context;
    public Object renderersFactory;
    public player.LoadControl loadControl;
    public Object mediaSourceFactory;
    public Object e;
    public boolean A;

    public o(Context context) {
        this.context = context;
    }

    public o(Context context, o1_2 renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }

    public o b(player.LoadControl loadControl) {
        this.loadControl = loadControl;
        return this;
    }

    public o c(Object mediaSourceFactory) {
        this.mediaSourceFactory = mediaSourceFactory;
        return this;
    }

    public o d(Object renderersFactory) {
        this.renderersFactory = renderersFactory;
        return this;
    }

    public e0_2 a() {
        A = true;
        player.ExoPlayerImpl player = new player.ExoPlayerImpl(mediaSourceFactory);
        player.context = context;
        if (renderersFactory instanceof o1_2) player.renderers = ((o1_2) renderersFactory).b(player.handler, null, null, null, null);
        return player;
    }
}
