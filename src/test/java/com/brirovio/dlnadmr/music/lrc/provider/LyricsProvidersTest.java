/*
 * Runs each of the four lyrics providers against the local lyrics server, found through the
 * base-URL system property. The Result callback is pumped on the main looper. The server's
 * recorded request lines show which paths and keywords each provider sent. The generateLyric tests
 * feed answer bodies directly to check parsing, number formatting, blank lines and error statuses.
 */
package com.brirovio.dlnadmr.music.lrc.provider;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.brirovio.dlnadmr.music.lrc.MusicUtils;
import com.brirovio.dlnadmr.music.lrc.provider.kugou.KuGouLyricsProvider;
import com.brirovio.dlnadmr.music.lrc.provider.kuwo.KuWoLyricsProvider;
import com.brirovio.dlnadmr.music.lrc.provider.netease.NetEaseLyricsProvider;
import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.QQLyricsProvider;

import http.WarpHttpClient;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import lyrics.LyricsServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Each provider against the lyrics stand-in (lyrics.LyricsServer), reached through unicast.lyrics.base. */
@RunWith(RobolectricTestRunner.class)
public class LyricsProvidersTest {
    /**
     * The LRC text both KuWo and QQ are expected to return for "Harbor Lights".
     */
    static final String HARBOR = "[00:01.00]Harbor lights are calling\n[00:05.50]Ships come home at dawn\n"
            + "[00:10.00]Salt upon the window\n[00:14.25]Where the night has gone\n";
    LyricsServer server;
    final WarpHttpClient client = new WarpHttpClient();
    final LyricsItemCollectionFactory factory = new LyricsItemCollectionFactory();

    /** Collects what a provider reports, whichever provider it is. */
    static class Result implements KuGouLyricsProvider.AsyncCallback, KuWoLyricsProvider.AsyncCallback,
            QQLyricsProvider.AsyncCallback, NetEaseLyricsProvider.AsyncCallback {
        String text;
        Exception error;
        boolean done;

        public void onSuccess(String t) { text = t; done = true; }

        public void onError(Exception e) { error = e; done = true; }

        /**
         * Advances the main looper in 20 ms steps until an answer arrives or 20 s of real time
         * pass, then fails if none came.
         */
        Result await() {
            long end = System.currentTimeMillis() + 20000;
            while (!done && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            assertTrue("provider answered", done);
            return this;
        }
    }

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

    /**
     * Unlike the helper test's asked(), duplicates are kept, so repeated searches count.
     */
    List<String> paths() {
        return server.requests.stream().map(r -> r.split("[ ?]")[1]).collect(Collectors.toList());
    }

    @Test
    public void kuGouSearchesKeyThenDownloadsBase64Lyric() {
        Result r = new Result();
        new KuGouLyricsProvider(client, factory).downloadDataAsync("Northbound Train", "Lowell Finch", r);
        assertNull(r.await().error);
        assertTrue(r.text, r.text.startsWith("[00:00.00]Northbound train at midnight\n[00:05.00]Counting poles"));
        // KuGou asks three paths: the song search, a search for the lyric's key, then the
        // download.
        assertEquals(List.of("/song_search_v2", "/search", "/download"), paths());
        assertTrue(server.requests.get(0), server.requests.get(0).contains("keyword=Northbound Train Lowell Finch"));
    }

    @Test
    public void kuGouLyricIsBase64Utf8AndOtherStatusFails() {
        KuGouLyricsProvider p = new KuGouLyricsProvider(client, factory);
        // Base64 of the UTF-8 bytes, so the multibyte characters must survive decoding.
        String b64 = Base64.encodeToString("[00:01.00]Café ☕\n".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertEquals("[00:01.00]Café ☕\n", p.generateLyric("{\"status\":200,\"content\":\"" + b64 + "\"}", "s", "a"));
        // A status other than 200 throws, and so does a body that is not a JSON object.
        assertThrows(RuntimeException.class, () -> p.generateLyric("{\"status\":404,\"content\":\"\"}", "s", "a"));
        assertThrows(RuntimeException.class, () -> p.generateLyric("[]", "s", "a"));
    }

    @Test
    public void kuWoMatchesSongThenBuildsLrcFromLines() {
        Result r = new Result();
        new KuWoLyricsProvider(client, factory).downloadDataAsync("Harbor Lights", "The Quiet Tides", 18000, r);
        assertNull(r.await().error);
        assertEquals(HARBOR, r.text);
        // KuWo searches first, then fetches the lyric by the id the search returned, here
        // musicId=102.
        assertEquals(List.of("/r.s", "/newh5/singles/songinfoandlrc"), paths());
        assertTrue(server.requests.get(0), server.requests.get(0).contains("all=Harbor Lights The Quiet Tides"));
        assertTrue(server.requests.get(1), server.requests.get(1).contains("musicId=102"));
    }

    @Test
    public void kuWoLrcLines() {
        KuWoLyricsProvider p = new KuWoLyricsProvider(client, factory);
        String json = "{\"status\":200,\"data\":{\"lrclist\":[{\"lineLyric\":\"a\",\"time\":\"83.5\"},"
                + "{\"lineLyric\":\"b\",\"time\":\"5.3\"},{\"lineLyric\":\"c\",\"time\":\"x\"},{\"lineLyric\":\"d\",\"time\":\"\"},{\"time\":\"1\"}]}}";
        // The time is in seconds: "83.5" is 1 min 23.5 s, giving [01:23.50], and "5.3" gives
        // [00:05.30]. "x" is kept raw in brackets, an empty time gives no tag, and a missing
        // lineLyric gives an empty line after its tag.
        assertEquals("[01:23.50]a\n[00:05.30]b\n[x]c\nd\n[00:01.00]\n", p.generateLyric(json, "s", "a"));
        java.util.Locale before = java.util.Locale.getDefault();
        // The German locale writes decimals with a comma; the tag must still use a dot.
        java.util.Locale.setDefault(java.util.Locale.GERMANY); // decimal comma
        try {
            assertTrue(p.generateLyric(json, "s", "a").startsWith("[01:23.50]a\n"));
        } finally {
            java.util.Locale.setDefault(before);
        }
        // A blank lyric line yields an empty result.
        assertEquals("", p.generateLyric("{\"status\":200,\"data\":{\"lrclist\":[{\"lineLyric\":\" \"}]}}", "s", "a"));
        // A status other than 200, or a missing data object, throws.
        assertThrows(RuntimeException.class, () -> p.generateLyric("{\"status\":301,\"msg\":\"m\"}", "s", "a"));
        assertThrows(RuntimeException.class, () -> p.generateLyric("{\"status\":200}", "s", "a"));
    }

    @Test
    public void kuWoUnknownSongRetriesSearchThreeTimesThenFails() {
        Result r = new Result();
        new KuWoLyricsProvider(client, factory).downloadDataAsync("Nowhere Song", "Nobody", 1000, r);
        // The miss schedules its retry on the main looper, which runs other work while the retry waits.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (main.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis() && !r.done) main.idle();
        boolean[] ran = {false};
        // Work posted during the wait must run, so the retry is scheduled and does not sleep on
        // the looper.
        new Handler(Looper.getMainLooper()).post(() -> ran[0] = true);
        main.idle();
        assertTrue("posted work ran", ran[0]);
        assertEquals("searches before the retry", 2, server.requests.size());  // with the artist, then without
        assertNotNull(r.await().error);
        // In all, five searches are sent: the two before the wait and three retries.
        assertEquals(List.of("/r.s", "/r.s", "/r.s", "/r.s", "/r.s"), paths());
        assertTrue(server.requests.get(0).contains("all=Nowhere Song Nobody"));
        // The query of the last search is asserted as the provider sends it.
        assertTrue(server.requests.get(4).contains("all=Nowhere Song null"));
    }

    @Test
    public void qqCleansLiveTagThenReadsJsonpLyric() {
        Result r = new Result();
        new QQLyricsProvider(client, factory).downloadDataAsync("Harbor Lights (Live)", "The Quiet Tides", r);
        assertNull(r.await().error);
        assertEquals(HARBOR, r.text);
        // Pulls the key= value out of each smartbox search request.
        List<String> keys = server.requests.stream().filter(s -> s.contains("smartbox")).map(s -> s.replaceAll(".*key=([^&]*).*", "$1")).collect(Collectors.toList());
        // Three searches: title with artist, title alone, then the title with "(Live)" removed
        // plus the artist, joined by '+'.
        assertEquals(List.of("Harbor Lights (Live)+The Quiet Tides", "Harbor Lights (Live)", "Harbor Lights+The Quiet Tides"), keys);
        // The fourth request fetches the lyric by the songmid the search found.
        assertTrue(server.requests.get(3), server.requests.get(3).contains("fcg_query_lyric_new.fcg?songmid="));
    }

    @Test
    public void qqNoMatchCodeFailsAndInstrumentalIsEmpty() {
        QQLyricsProvider p = new QQLyricsProvider(client, factory);
        // A JSONP answer whose code is -1901 throws.
        assertThrows(RuntimeException.class, () -> p.generateLyric("MusicJsonCallback({\"retcode\":-1901,\"code\":-1901})", "s", "a"));
        // The lyric text this test names instrumental gives a null original lyric.
        assertNull(p.generateLyric("MusicJsonCallback({\"code\":0,\"lyric\":\"此歌曲为没有填词的纯音乐，请您欣赏\"})", "s", "a").getOriginalLyric());
        // CR LF line breaks become LF, and no trailing newline is added.
        assertEquals("[00:01.00]x\n[00:02.00]y", p.generateLyric("MusicJsonCallback({\"code\":0,\"lyric\":\"[00:01.00]x\\r\\n[00:02.00]y\"})", "s", "a").getOriginalLyric());
        Result r = new Result();
        p.downloadDataAsync("Nowhere Song", "Nobody", r);
        assertTrue(r.await().error.getMessage().contains("No matching song"));
        // With no match, the search stops after two requests and reports "No matching song".
        assertEquals(2, server.requests.size());
    }

    @Test
    public void netEaseSendsEncryptedFormAndGetsNotFound() {
        Result r = new Result();
        new NetEaseLyricsProvider(client, factory).downloadDataAsync("Paper Lanterns", "Mira Vale", 16000, r);
        assertTrue(r.await().error.getMessage().contains("No matching song"));
        assertEquals(1, server.requests.size());
        // NetEase sends one POST whose form holds params and encSecKey in either order. The server
        // finds nothing for it.
        assertTrue(server.requests.get(0), server.requests.get(0).matches("POST /weapi/search/get (params,encSecKey|encSecKey,params)"));
    }
}
