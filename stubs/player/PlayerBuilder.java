// Stand-in for androidx.media3.exoplayer.ExoPlayer.Builder under the name player.PlayerBuilder.
package player;

import android.content.Context;

public class PlayerBuilder extends f2.o {
    public PlayerBuilder(Context context) {
        super(context);
    }

    public PlayerBuilder setRenderersFactory(RenderersFactory factory) {
        d(factory);
        return this;
    }

    public PlayerBuilder setMediaSourceFactory(Object factory) {
        c(factory);
        return this;
    }

    public PlayerBuilder setLoadControl(LoadControl loadControl) {
        b(loadControl);
        return this;
    }

    /**
     * ExoPlayer.Builder has no such method; this passes the setup's mediaSourceFactory to c.
     */
    public PlayerBuilder setMediaSetup(MediaSourceSetup setup) {
        c(setup.mediaSourceFactory);
        return this;
    }

    public ExoPlayerImpl build() {
        return (ExoPlayerImpl) a();
    }
}
