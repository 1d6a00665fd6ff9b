/*
 * Runs the renderer service under Robolectric and acts as a UPnP control point on the same
 * machine. A loopback HTTP server serves a WAV, a PNG and an MP4, and each test posts SOAP actions
 * to the service's /control port. It then steps the host until the expected screen is on top and
 * the transport state reported back matches. setUp fixes the ports and the lyric lookup, starts
 * the media server and then the service, and tearDown takes them down in the reverse order. The
 * helpers chain: open calls setUri and Play, then await; state and arg read values out of the SOAP
 * replies.
 */
package com.brirovio.dlnadmr.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.widget.TextView;

import app.dlna.DlnaUtils;
import app.metadata.MediaInfo2;

import com.brirovio.dlnadmr.image.GlideActivity;
import com.brirovio.dlnadmr.music.MusicActivity;
import com.brirovio.dlnadmr.music.lrc.MusicUtils;
import com.brirovio.dlnadmr.video.androidx.media3.demo.gl.MainActivity;
import com.sun.net.httpserver.HttpServer;

import host.AppHost;
import host.Wav;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.basicgo.unicast.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A controller on this machine drives the renderer over SOAP; the screens open and report back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class MediaRendererServiceTest {
    /**
     * The service's control port; setUp hands it to the service through a system property, and
     * post sends every request to it, so the two must agree.
     */
    private static final int PORT = 49261;
    private final AppHost host = new AppHost();
    private HttpServer media;
    private MediaRendererService service;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Both properties are set before the service is started, so anything the service reads at
        // start already sees them; lyric lookups are pointed at a loopback address.
        System.setProperty("unicast.dmr.port", String.valueOf(PORT));
        System.setProperty("unicast.lyrics.base", "http://127.0.0.1:9");
        // a stored lyric, so that the music screen looks none up
        File lyric = new File(MusicUtils.getLyricFile("Song Title", "Some Artist"));
        // The lyric's directory may not exist yet, and Files.write would throw without it.
        lyric.getParentFile().mkdirs();
        Files.write(lyric.toPath(), "[00:00.00]Song Title\n".getBytes(StandardCharsets.UTF_8));
        // The clip is read once and kept in memory, so every request for /clip.mp4 returns the
        // same array.
        byte[] clip = getClass().getResourceAsStream("/media/clip.mp4").readAllBytes(); // 10 s, made with ffmpeg
        media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Routing uses only the path, so "/clip.mp4?next" still gets the clip, while
            // "/missing.wav" and any other path get a 404.
            byte[] body = path.equals("/song.wav") ? wav(8000, 20) : path.equals("/photo.png") ? png() : path.equals("/clip.mp4") ? clip : null;
            if (body == null) {
                // A length of -1 tells HttpServer there is no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                // The exact length is sent as Content-Length before the body is written.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            // Closing ends the exchange; without it the client would wait for more data.
            exchange.close();
        });
        media.start();
        base = "http://127.0.0.1:" + media.getAddress().getPort();
        // The cast instance is kept so that tearDown can call onDestroy and await can print its
        // states on a timeout.
        service = (MediaRendererService) host.startService(new Intent(RuntimeEnvironment.getApplication(), MediaRendererService.class)
                .setAction("com.brirovio.dlnadmr.restart.engine"));
    }

    @After
    public void tearDown() throws Exception {
        // Screens are destroyed before the service, so none is still bound to a renderer that is
        // gone.
        for (ActivityController<? extends Activity> screen : host.activities) screen.pause().stop().destroy();
        service.onDestroy();
        media.stop(0);
    }

    @Test
    public void audioOpensMusicScreenAndReportsPlaying() throws Exception {
        // The WAV is made by wav(8000, 20), i.e. 20 s long, which is where the expected
        // TrackDuration of 00:00:20 comes from.
        Activity top = open("/song.wav", "Song Title", "object.item.audioItem.musicTrack", MusicActivity.class);
        assertEquals("Song Title", ((TextView) top.findViewById(R.id.music_title)).getText().toString());
        assertEquals("Some Artist", ((TextView) top.findViewById(R.id.music_artist)).getText().toString());
        // Waiting for RelTime to leave 00:00:00 proves that playback really advances, not just
        // that the state says PLAYING.
        await(() -> !"00:00:00".equals(arg(soap("GetPositionInfo", ""), "RelTime")));
        assertEquals("00:00:20", arg(soap("GetPositionInfo", ""), "TrackDuration"));
    }

    @Test
    public void imageOpensImageScreen() throws Exception {
        // An image has no duration, so the test checks the metadata carried in the screen's
        // intent; the artist comes from the fixed DIDL value in setUri.
        GlideActivity top = (GlideActivity) open("/photo.png", "Photo", "object.item.imageItem.photo", GlideActivity.class);
        MediaInfo2 shown = DlnaUtils.readMetadata(top.getIntent());
        assertEquals("Photo", shown.title);
        assertEquals("Some Artist", shown.artist);
        await(() -> top.imageView.getDrawable() != null);
    }

    @Test
    public void videoOpensVideoScreenReportsPositionAndStops() throws Exception {
        MainActivity top = (MainActivity) open("/clip.mp4", "Clip", "object.item.videoItem.movie", MainActivity.class);
        assertEquals("Clip", top.getTitle().toString());
        await(() -> !"00:00:00".equals(arg(soap("GetPositionInfo", ""), "RelTime")));
        assertEquals("00:00:10", arg(soap("GetPositionInfo", ""), "TrackDuration"));
        // A second URI of the same class must reuse the open screen: open returns the same
        // instance, and its title changes to the new item.
        assertEquals(top, open("/clip.mp4?next", "Next Clip", "object.item.videoItem.movie", MainActivity.class));
        assertEquals("Next Clip", top.getTitle().toString());
        soap("Stop", "");
        // Stop finishes the video screen, after which the service reports STOPPED.
        await(() -> top.isFinishing());
        assertEquals("STOPPED", state());
    }

    @Test
    public void transportCommandsActOnTheOpenScreen() throws Exception {
        MusicActivity top = (MusicActivity) open("/song.wav", "Song Title", "object.item.audioItem.musicTrack", MusicActivity.class);
        soap("Pause", "");
        await(() -> "PAUSED_PLAYBACK".equals(state()));
        // A REL_TIME target of 00:00:07 becomes 7000 ms, both in the player controller and as the
        // seek bar's progress.
        soap("Seek", "<Unit>REL_TIME</Unit><Target>00:00:07</Target>");
        await(() -> top.playerController.getPosition() == 7000);
        assertEquals(7000, top.playerView.seekBar.getProgress());
        soap("Play", "<Speed>1</Speed>");
        // RelTime is compared as a string, which works because HH:MM:SS is zero-padded, so text
        // order matches time order.
        await(() -> "PLAYING".equals(state()) && arg(soap("GetPositionInfo", ""), "RelTime").compareTo("00:00:07") >= 0);
        // a moving position shows the pause button once the state poll has run
        await(() -> top.playerController.getPosition() >= 9000
                && shadowOf(top.playerView.playStateView.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_media_pause);
        soap("Stop", "");
        await(() -> "STOPPED".equals(state()) && top.isFinishing());
    }

    @Test
    public void badUrlEndsInFailurePathAndStopped() throws Exception {
        // No Play is sent here: each screen opens from SetAVTransportURI alone, fails on the 404,
        // and the state returns to STOPPED.
        setUri(base + "/missing.wav", "Song Title", "object.item.audioItem.musicTrack");
        String fail = RuntimeEnvironment.getApplication().getString(R.string.toast_musicplay_fail);
        // Only the music screen is checked for the failure toast.
        await(() -> host.top() instanceof MusicActivity && fail.equals(ShadowToast.getTextOfLatestToast()) && "STOPPED".equals(state()));
        setUri(base + "/missing.png", "Photo", "object.item.imageItem.photo");
        await(() -> host.top() instanceof GlideActivity && "STOPPED".equals(state()));
        setUri(base + "/missing.mp4", "Clip", "object.item.videoItem.movie");
        await(() -> host.top() instanceof MainActivity && "STOPPED".equals(state()));
    }

    @Test
    public void volumeGoesToMusicStream() {
        soap("SetVolume", "<Channel>Master</Channel><DesiredVolume>40</DesiredVolume>");
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The percent is scaled to the stream's own range with integer division; for example a
        // maximum of 15 gives 40 * 15 / 100 = 6.
        assertEquals(40 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // GetVolume reports the percent that was set, not the stream index.
        assertEquals("40", arg(soap("GetVolume", "<Channel>Master</Channel>"), "CurrentVolume"));
    }

    private Activity open(String path, String title, String upnpClass, Class<?> screen) throws Exception {
        setUri(base + path, title, upnpClass);
        soap("Play", "<Speed>1</Speed>");
        // Waits for both the screen class and PLAYING, and returns the top screen so that callers
        // can cast it.
        return await(() -> screen.isInstance(host.top()) && "PLAYING".equals(state()));
    }

    private Activity await(BooleanSupplier done) throws Exception {
        // The deadline is wall-clock time, 15 s; each round advances the host by one step.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            // A timeout fails with the service's recorded states, which shows where the transport
            // got stuck.
            assertTrue("timed out; state " + service.states, System.currentTimeMillis() < end);
            host.step();
        }
        return host.top();
    }

    private static String state() {
        return arg(soap("GetTransportInfo", ""), "CurrentTransportState");
    }

    private static void setUri(String url, String title, String upnpClass) {
        // The item carries the fixed artist "Some Artist" that the tests assert on, and the same
        // URL as both CurrentURI and the res element.
        String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"1\" parentID=\"0\" restricted=\"1\"><dc:title>" + title
                + "</dc:title><upnp:artist>Some Artist</upnp:artist><upnp:class>" + upnpClass + "</upnp:class><res>" + url
                + "</res></item></DIDL-Lite>";
        // "&" is escaped first, so the "&" in the "&lt;" and "&gt;" made afterwards is not escaped
        // again; "<" becomes "&lt;", not "&amp;lt;".
        soap("SetAVTransportURI", "<CurrentURI>" + url + "</CurrentURI><CurrentURIMetaData>"
                + didl.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</CurrentURIMetaData>");
    }

    /**
     * Turning IOException into AssertionError lets the BooleanSupplier lambdas in await, which
     * cannot throw checked exceptions, call soap.
     */
    private static String soap(String action, String args) {
        try {
            return post(action, args);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String post(String action, String args) throws IOException {
        // SetVolume and GetVolume end in "Volume" and go to RenderingControl; every other action
        // goes to AVTransport.
        String type = "urn:schemas-upnp-org:service:" + (action.endsWith("Volume") ? "RenderingControl" : "AVTransport") + ":1";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/control").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        // The SOAPACTION header has the form "type#action" inside double quotes.
        c.setRequestProperty("SOAPACTION", "\"" + type + "#" + action + "\"");
        // InstanceID 0 always comes first, before the caller's arguments.
        String body = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:" + action
                + " xmlns:u=\"" + type + "\"><InstanceID>0</InstanceID>" + args + "</u:" + action
                + "></s:Body></s:Envelope>";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails here, before getInputStream could throw on an error
        // code.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String arg(String xml, String tag) {
        // The pattern is non-greedy and find takes the first match, so the value of the first
        // element with that exact, unprefixed tag is returned; null means the tag was absent.
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] wav(int rate, int seconds) {
        // Mono 16-bit PCM uses 2 bytes per sample, so rate * 2 * seconds bytes: 8000 * 2 * 20 =
        // 320000 bytes, i.e. 20 s.
        return Wav.pcm(rate, 1, 16, rate * 2 * seconds, 0).array();
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8×8 ARGB bitmap is compressed to PNG bytes; the class runs under native graphics
        // mode.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
