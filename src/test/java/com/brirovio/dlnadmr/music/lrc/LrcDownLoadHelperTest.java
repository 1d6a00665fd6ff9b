/*
 * Calls LrcDownLoadHelper.syncDownLoadLRC against the local lyrics server and polls the main
 * looper until the callback answers. The server's recorded request paths show the order in which
 * providers were asked. The saved .lrc file shows what a hit stores and what a miss leaves behind.
 */
package com.brirovio.dlnadmr.music.lrc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import lyrics.LyricsServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LrcDownLoadHelperTest {
    LyricsServer server;
    final LrcDownLoadHelper helper = new LrcDownLoadHelper();
    /**
     * null means the callback has not answered yet.
     */
    Boolean result;

    @Before
    public void start() throws Exception {
        server = LyricsServer.start(0);
        System.setProperty(MusicUtils.LYRICS_BASE_PROPERTY, server.base());
        // Initialised after the base property is set, so its providers use the local server.
        helper.init();
    }

    @After
    public void stop() {
        System.clearProperty(MusicUtils.LYRICS_BASE_PROPERTY);
        server.stop();
    }

    void download(String song, String artist) {
        result = null;
        // The callback must echo the song and artist it was asked for.
        helper.syncDownLoadLRC(song, artist, 18000, (ok, s, a) -> {
            assertEquals(song, s);
            assertEquals(artist, a);
            result = ok;
        });
        // The answer is delivered on the main looper, so fake time advances in 20 ms steps for up
        // to 30 s of real time.
        long end = System.currentTimeMillis() + 30000;
        while (result == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The services asked, in order, by their first path segment. */
    List<String> asked() {
        // Each request starts "METHOD path?query". Splitting on a space or '?' takes the path, so
        // "GET /r.s?all=x" gives "/r.s". distinct keeps first-seen order.
        return server.requests.stream().map(r -> r.split("[ ?]")[1]).distinct().collect(Collectors.toList());
    }

    @Test
    public void asksProvidersInTurnAndStoresTheFirstLyric() throws Exception {
        download("Harbor Lights", "The Quiet Tides");
        assertEquals(Boolean.TRUE, result);
        // Only the first search goes to the first provider. The second provider then finds the
        // song and fetches its lyric, so no later provider is asked.
        assertEquals(List.of("/song_search_v2", "/r.s", "/newh5/singles/songinfoandlrc"), asked());
        File file = new File(MusicUtils.getLyricFile("Harbor Lights", "The Quiet Tides"));
        // The file is named "artist - song.lrc".
        assertEquals("The Quiet Tides - Harbor Lights.lrc", file.getName());
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("[00:01.00]Harbor lights are calling\n[00:05.50]Ships"));

        // Cleared, so asked() reflects only the second download.
        server.requests.clear();
        download("Nowhere Song", "Nobody");
        assertEquals(Boolean.FALSE, result);
        // A miss walks all four services in order, the last being the /weapi/ search, and saves no
        // file.
        assertEquals(List.of("/song_search_v2", "/r.s", "/splcloud/fcgi-bin/smartbox_new.fcg", "/weapi/search/get"), asked());
        assertFalse(new File(MusicUtils.getLyricFile("Nowhere Song", "Nobody")).exists());
    }
}
