/*
 * Starts a LyricsServer on a free port and points MusicUtils at it through a system property, so
 * LocalAudioPlayerActivity's lyrics lookup goes to this server. The play helper opens the player
 * on one generated WAV file and waits for the LrcView's f() to become true. The server's recorded
 * requests show the search keyword, and their count shows whether a second play asked again.
 */
package com.selvaro.localplayer;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.SeekBar;
import com.brirovio.dlnadmr.music.lrc.MusicUtils;
import host.AppHost;
import host.Wav;
import java.io.File;
import java.lang.reflect.Field;
import lyrics.LyricsServer;
import me.wcy.lrcview.LrcView;
import net.basicgo.unicast.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local audio player finds and shows the lyrics of "Artist - Title.wav", and reads them back on a second play. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class LocalAudioPlayerLyricsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final AppHost host = new AppHost();
    LyricsServer server;

    @Before
    public void start() throws Exception {
        server = LyricsServer.start(0);
        // Set before any activity starts so the lookup uses this server; stop clears it so it does
        // not reach other tests.
        System.setProperty(MusicUtils.LYRICS_BASE_PROPERTY, server.base());
    }

    @After
    public void stop() {
        System.clearProperty(MusicUtils.LYRICS_BASE_PROPERTY);
        server.stop();
    }

    LrcView play(File song) throws Exception {
        host.startActivity(new Intent(RuntimeEnvironment.getApplication(), LocalAudioPlayerActivity.class)
                .putExtra(LocalAudioPlayerActivity.EXTRA_DIR_PATH, song.getParent())
                .putExtra(LocalAudioPlayerActivity.EXTRA_START_PATH, song.getPath()));
        LrcView view = host.top().findViewById(R.id.lp_lrc);
        // The wait's result is ignored here; callers assert f() themselves.
        host.await(view::f);
        return view;
    }

    @Test
    public void showsDownloadedLyricsThenReadsSavedFile() throws Exception {
        File song = tmp.newFile("The Quiet Tides - Harbor Lights.wav");
        java.nio.file.Files.write(song.toPath(), Wav.pcm(8000, 1, 8, 160000, 0).array());
        LrcView view = play(song);
        assertTrue("lyrics shown", view.f());
        // The keyword puts the title before the artist: "The Quiet Tides - Harbor Lights" is sent
        // as "Harbor Lights The Quiet Tides".
        assertTrue(server.requests.get(0), server.requests.get(0).contains("keyword=Harbor Lights The Quiet Tides"));
        // Kept to show the second play makes no new request.
        int asked = server.requests.size();
        // The view follows the position the screen shows; wait for a refresh past 6 s, however late the lyrics came.
        SeekBar bar = host.top().findViewById(R.id.lp_seekbar);
        int shownAt = bar.getProgress();
        host.await(() -> bar.getProgress() != shownAt && bar.getProgress() >= 6000);
        int position = bar.getProgress();
        int expected = position < 5500 ? 0 : position < 10000 ? 1 : position < 14250 ? 2 : 3;  // lines at 1, 5.5, 10, 14.25 s
        // mCurrent is private in LrcView, so it is read by reflection.
        Field line = LrcView.class.getDeclaredField("mCurrent");
        line.setAccessible(true);
        assertEquals("line at " + position + " ms", expected, line.getInt(view));
        host.top().finish();
        // One step lets the finished screen go before the second play.
        host.step();
        assertTrue("saved lyrics shown", play(song).f());
        assertEquals(asked, server.requests.size());
    }
}
