package com.selvaro.localplayer;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.brirovio.dlnadmr.music.lrc.MusicUtils;
import host.AppHost;
import host.Wav;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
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
        long end = System.currentTimeMillis() + 10000;
        while (!view.f() && System.currentTimeMillis() < end) host.step();
        return view;
    }

    @Test
    public void showsDownloadedLyricsThenReadsSavedFile() throws Exception {
        File song = tmp.newFile("The Quiet Tides - Harbor Lights.wav");
        java.nio.file.Files.write(song.toPath(), Wav.pcm(8000, 1, 8, 160000, 0).array());
        LrcView view = play(song);
        assertTrue("lyrics shown", view.f());
        assertTrue(server.requests.get(0), server.requests.get(0).contains("keyword=Harbor Lights The Quiet Tides"));
        int asked = server.requests.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Field line = LrcView.class.getDeclaredField("mCurrent");
        line.setAccessible(true);
        assertEquals("line at 6 s", 1, line.getInt(view));
        host.top().finish();
        host.step();
        assertTrue("saved lyrics shown", play(song).f());
        assertEquals(asked, server.requests.size());
    }
}
