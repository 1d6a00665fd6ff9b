/*
 * Starts MusicActivity through the host with DLNA metadata extras for a local WAV file. It then
 * steps the host until the lyric view fills or the hint changes. A local lyrics server answers
 * every provider, and its recorded requests show what was searched. The first test also checks
 * that a song already downloaded is read from the saved file.
 */
package com.brirovio.dlnadmr.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.dlna.DlnaUtils;
import app.metadata.MediaInfo2;
import com.brirovio.dlnadmr.music.lrc.MusicUtils;
import host.AppHost;
import host.Wav;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import lyrics.LyricsServer;
import me.wcy.lrcview.LrcView;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The DLNA audio screen finds, shows and scrolls the playing song's lyrics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class MusicActivityLyricsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final AppHost host = new AppHost();
    /**
     * Its recorded requests are read after each play.
     */
    LyricsServer server;

    @Before
    public void start() throws Exception {
        server = LyricsServer.start(0);
        // Points every lyrics provider at the local server. It must be set before a screen starts
        // asking for lyrics.
        System.setProperty(MusicUtils.LYRICS_BASE_PROPERTY, server.base());
    }

    @After
    public void stop() {
        // Cleared, so later tests do not reach a stopped server.
        System.clearProperty(MusicUtils.LYRICS_BASE_PROPERTY);
        server.stop();
    }

    /** 16 s of 8 kHz 8-bit mono silence. */
    String wav() throws Exception {
        File f = tmp.newFile("song.wav");
        // At one byte per sample in mono, 8000 samples per second for 16 s is 128000 bytes of PCM.
        java.nio.file.Files.write(f.toPath(), Wav.pcm(8000, 1, 8, 8000 * 16, 0).array());
        // A file: URL, so the player reads the WAV straight from disk.
        return "file://" + f.getPath();
    }

    MusicActivity play(String url, String title, String artist) throws Exception {
        MediaInfo2 info = new MediaInfo2();
        info.url = url;
        info.title = title;
        info.artist = artist;
        info.objectClass = "object.item.audioItem.musicTrack";
        // The action and metadata extras are what the renderer sends when it starts playback.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class).setAction("DmrPlayerLauncher");
        DlnaUtils.putMetadataExtras(intent, info);
        // With SINGLE_TOP, a second play while the screen is on top reuses that activity instead
        // of opening a new one.
        host.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        return (MusicActivity) host.top();
    }

    /**
     * Steps the host until the condition holds or the wall-clock limit passes. It never fails
     * itself; the assertion that follows does.
     */
    void stepUntil(java.util.function.BooleanSupplier done, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) host.step();
    }

    static int currentLine(LrcView view) {
        try {
            // Reads LrcView's private field mCurrent by reflection: the index of the highlighted
            // lyric line.
            Field f = LrcView.class.getDeclaredField("mCurrent");
            f.setAccessible(true);
            return f.getInt(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void knownSongShowsAndScrollsLyricsAndSecondPlayReadsSavedFile() throws Exception {
        String url = wav();
        MusicActivity a = play(url, "Paper Lanterns", "Mira Vale");
        stepUntil(() -> a.playerView.lyricView.hasLyric(), 10);
        assertTrue("lyrics shown", a.playerView.lyricView.hasLyric());
        assertEquals(View.GONE, a.playerView.lyricHint.getVisibility());
        // Recorded after the first load, so the last check proves the third play sent no new
        // request.
        int asked = server.requests.size();
        // The search keyword is the title followed by the artist.
        assertTrue(server.requests.get(0), server.requests.get(0).contains("keyword=Paper Lanterns Mira Vale"));
        assertEquals(0, currentLine(a.playerView.lyricView));
        // Runs 8.5 s of main-looper time. The step loop then waits until playback passes 8000 ms
        // and the highlight reaches the third line (index 2).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8500));
        stepUntil(() -> a.playerController.getPosition() >= 8000 && currentLine(a.playerView.lyricView) == 2, 3);
        assertEquals(2, currentLine(a.playerView.lyricView));

        // The same activity receives the repeated request and shows the lyrics again.
        assertSame(a, play(url, "Paper Lanterns", "Mira Vale"));
        stepUntil(() -> a.playerView.lyricView.hasLyric(), 10);
        assertTrue("lyrics shown again on the open screen", a.playerView.lyricView.hasLyric());
        a.finish();
        host.step();
        // After finish(), the same request builds a new activity, which must find the lyrics
        // already saved.
        MusicActivity b = play(url, "Paper Lanterns", "Mira Vale");
        assertNotSame(a, b);
        stepUntil(() -> b.playerView.lyricView.hasLyric(), 10);
        assertTrue("saved lyrics shown", b.playerView.lyricView.hasLyric());
        assertEquals(asked, server.requests.size());
    }

    @Test
    public void unknownSongShowsNoLyrics() throws Exception {
        // The title "Nobody - Nowhere Song" with an empty artist is searched as "Nowhere Song
        // Nobody", so the part before " - " is taken as the artist.
        MusicActivity a = play(wav(), "Nobody - Nowhere Song", "");
        // A /weapi/ request is the last provider asked, so the search has run out of providers by
        // then.
        stepUntil(() -> server.requests.stream().anyMatch(r -> r.contains("/weapi/")), 20);
        assertTrue(server.requests.get(0), server.requests.get(0).contains("keyword=Nowhere Song Nobody"));
        // The hint changes to "No lyrics" only after that, so the test keeps stepping for it.
        stepUntil(() -> a.playerView.lyricHint.getText().toString().equals("No lyrics"), 3);
        assertEquals("No lyrics", a.playerView.lyricHint.getText().toString());
        assertFalse(a.playerView.lyricView.hasLyric());
    }
}
