package musicplayer;

import app.music.player.PlayerView;

import com.brirovio.dlnadmr.music.MusicActivity;

/** The music screen's views under the name MusicActivity uses; see PlayerView. */
public class MusicPlayerView extends PlayerView {
    public MusicPlayerView(MusicActivity activity) {
        super(activity);
    }
}
