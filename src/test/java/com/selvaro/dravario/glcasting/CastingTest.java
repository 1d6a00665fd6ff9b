/*
 * Drives the casting screen end to end: a local HTTP server serves playlists and segments, a
 * Sender posts play, scrub, rate and stop requests while the AppHost steps the app, and each test
 * checks MainActivity and the property-list text that playback-info returns. The send helper runs
 * the blocking request on another thread and keeps stepping the host, since the reply needs the
 * app side to run. The play helper builds on send and then waits for the player to reach state 3.
 * Each test gets a fresh server and Sender, and tearDown destroys every service the host created.
 */
package com.selvaro.dravario.glcasting;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import com.dravario.DravaRioService;
import com.dravario.Sender;
import java.time.Duration;
import org.robolectric.shadows.ShadowToast;
import com.sun.net.httpserver.HttpServer;
import host.AppHost;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class CastingTest {
    /**
     * A finished playlist of three 10 s segments, so any .m3u8 other than the master reports 30 s
     * (3 × 10), the duration the tests expect.
     */
    static final String PLAYLIST = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\na.ts\n#EXTINF:10,\nb.ts\n#EXTINF:10,\nc.ts\n#EXT-X-ENDLIST\n";
    /**
     * Variants in listing order: the first declares a vp09 codec, the second is gone.m3u8, which
     * the server answers with 404, and the third points at port 1 on loopback, so
     * hlsMasterPlaysFirstWorkingAvcVariant expects the fourth, a720.m3u8.
     */
    static final String MASTER = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=4000000,RESOLUTION=1920x1080,CODECS=\"vp09.00.40.08\"\nv9.m3u8\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=5000000,RESOLUTION=1920x1080,CODECS=\"avc1.640028,mp4a.40.2\"\ngone.m3u8\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=3000000,RESOLUTION=1280x720,CODECS=\"avc1.64001f,mp4a.40.2\"\nhttp://127.0.0.1:1/refused.m3u8\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720,CODECS=\"avc1.64001f,mp4a.40.2\"\na720.m3u8\n";
    final AppHost host = new AppHost();
    HttpServer media;
    Sender sender;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; mediaUrl reads it back through getAddress.
        media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/", x -> {
            String p = x.getRequestURI().getPath();
            // Chooses the body by path suffix: the master text, an empty body for gone.m3u8,
            // PLAYLIST for any other .m3u8, and 188 bytes of "x" for every other path, such as
            // a.ts.
            String text = p.endsWith("master.m3u8") ? MASTER : p.endsWith("gone.m3u8") ? "" : p.endsWith(".m3u8") ? PLAYLIST : "x".repeat(188);
            byte[] b = text.getBytes(StandardCharsets.UTF_8);
            // An empty body becomes a 404 with length -1, which in this server API sends no body;
            // any other body is a 200 with its exact byte count.
            x.sendResponseHeaders(b.length == 0 ? 404 : 200, b.length == 0 ? -1 : b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        media.start();
        sender = new Sender(host, 7121);
    }

    @After
    public void tearDown() throws Exception {
        media.stop(0);
        for (android.app.Service s : host.services.values()) s.onDestroy();
    }

    /** Sends a request from a background thread while the host runs the system's part. */
    String send(String method, String path, String body) throws Exception {
        // The request blocks until the app answers, and the app only runs while host.step is
        // called on this thread, so the request goes to a pool thread; checked exceptions are
        // wrapped because the supplier cannot throw them.
        Future<String> f = CompletableFuture.supplyAsync(() -> {
            try {
                return sender.request(method, path, body == null ? null : body.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Steps for up to 15 s; if no reply has come by then, the get below fails with a
        // TimeoutException after one more second.
        for (long end = System.currentTimeMillis() + 15000; !f.isDone() && System.currentTimeMillis() < end; ) host.step();
        return f.get(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    String mediaUrl(String path) {
        return "http://127.0.0.1:" + media.getAddress().getPort() + path;
    }

    MainActivity play(String url) throws Exception {
        // The body is header-style text, a Content-Location line and a Start-Position of 0; the
        // expected reply is "200 " with a trailing space.
        assertEquals("200 ", send("POST", "/play", "Content-Location: " + url + "\nStart-Position: 0\n"));
        MainActivity cast = (MainActivity) host.top();
        // Waits up to 10 s for the player to exist with state 3, but returns the screen either
        // way, leaving the caller's asserts to fail.
        for (long end = System.currentTimeMillis() + 10000; (cast.player == null || cast.player.state != 3) && System.currentTimeMillis() < end; ) host.step();
        return cast;
    }

    static double value(String plist, String key) {
        // Reads the value after a key written as real or integer; for
        // "<key>rate</key><real>1</real>" it returns 1.0, and a missing key fails with the whole
        // list as the message.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<key>" + key + "</key><(?:real|integer)>([^<]+)<").matcher(plist);
        assertTrue(plist, m.find());
        return Double.parseDouble(m.group(1));
    }

    @Test
    public void castPlayReportsPlaybackInfo() throws Exception {
        MainActivity cast = play(mediaUrl("/v.m3u8"));
        assertEquals(Uri.parse(mediaUrl("/v.m3u8")), cast.mediaUri);
        assertTrue(cast.player.playWhenReady);
        // Extra steps so the position read below has moved past 0.5 s.
        for (int i = 0; i < 20; i++) host.step();
        String info = send("GET", "/playback-info", null);
        assertEquals(30.0, value(info, "duration"), 0.01);
        assertTrue(info, value(info, "position") > 0.5);
        assertEquals(1.0, value(info, "rate"), 0);
        assertTrue(info, info.contains("<key>readyToPlay</key><true/>"));
    }

    @Test
    public void scrubAndRateDriveThePlayer() throws Exception {
        MainActivity cast = play(mediaUrl("/v.m3u8"));
        // Scrub positions are in seconds; 12.5 is checked as 12500 on the player's X() with 600 of
        // slack.
        send("POST", "/scrub?position=12.5", null);
        for (int i = 0; i < 5; i++) host.step();
        assertEquals(12500, cast.player.X(), 600);
        // Rate 0 must clear playWhenReady and freeze X() across ten steps; rate 1 sets
        // playWhenReady again.
        send("POST", "/rate?value=0", null);
        for (int i = 0; i < 5; i++) host.step();
        assertFalse(cast.player.playWhenReady);
        long paused = cast.player.X();
        for (int i = 0; i < 10; i++) host.step();
        assertEquals(paused, cast.player.X());
        assertEquals(0.0, value(send("GET", "/playback-info", null), "rate"), 0);
        send("POST", "/rate?value=1", null);
        for (int i = 0; i < 5; i++) host.step();
        assertTrue(cast.player.playWhenReady);
    }

    @Test
    public void stopFinishesTheScreen() throws Exception {
        MainActivity cast = play(mediaUrl("/v.m3u8"));
        assertTrue(DravaRioService.getInstance().hasActiveCastingSession());
        send("POST", "/stop", null);
        for (long end = System.currentTimeMillis() + 10000; host.top() == cast && System.currentTimeMillis() < end; ) {
            // Each pass also advances the main looper by 500 ms, so delayed work posted after the
            // stop can run before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            host.step();
        }
        assertTrue(cast.isFinishing() || cast.isDestroyed());
        assertNotSame(cast, host.top());
        assertFalse(DravaRioService.getInstance().hasActiveCastingSession());
    }

    @Test
    public void appleMusicUrlIsRefused() throws Exception {
        // The play request itself still answers 200; the refusal shows only on the screen, with no
        // player and a toast.
        assertEquals("200 ", send("POST", "/play", "Content-Location: https://play.itunes.apple.com/x/y.m3u8\nStart-Position: 0\n"));
        for (int i = 0; i < 5; i++) host.step();
        MainActivity cast = (MainActivity) host.top();
        assertNull(cast.player);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Apple Music"));
    }

    @Test
    public void tailStallIsReportedAsEnded() throws Exception {
        play(mediaUrl("/v.m3u8"));
        // Within 2.5 s of the end, but less than 6 s after the play request: still playing.
        send("POST", "/scrub?position=28.5", null);
        host.step();
        assertEquals(1.0, value(send("GET", "/playback-info", null), "rate"), 0);
        // Scrubbing to 5 and advancing the looper 6 s moves past the 6 s window while far from the
        // end, so the rate is still 1.
        send("POST", "/scrub?position=5", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1.0, value(send("GET", "/playback-info", null), "rate"), 0);
        // Now more than 6 s have passed, and 28.5 is 1.5 s from the 30 s end, so after sampling
        // the info shows rate 0, a position of 30, one stall and readyToPlay false.
        send("POST", "/scrub?position=28.5", null);
        // The screen samples the player's position every 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.step();
        String info = send("GET", "/playback-info", null);
        assertEquals(0.0, value(info, "rate"), 0);
        assertEquals(30.0, value(info, "position"), 0.01);
        assertEquals(1.0, value(info, "stallCount"), 0);
        assertTrue(info, info.contains("<key>readyToPlay</key><false/>"));
    }

    @Test
    public void hlsMasterPlaysFirstWorkingAvcVariant() throws Exception {
        String master = "http://localhost:" + media.getAddress().getPort() + "/hls/master.m3u8";
        MainActivity cast = play(master);
        assertEquals("http://localhost:" + media.getAddress().getPort() + "/hls/a720.m3u8", cast.playUrl);
        assertEquals(Uri.parse(cast.playUrl), cast.mediaUri);
    }
}
