/*
 * Drives DravaRioService over loopback HTTP through Sender. The first test posts a block of tagged
 * metadata items, then progress, a cover, the volume and stop, and checks that the music screen or
 * audio stream follows each one. The second test starts the service once for each resolution
 * preference value and checks the display size the application records. tearDown destroys every
 * service that the host started.
 */
package com.dravario;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.brirovio.dlnadmr.music.MusicActivity;
import com.selvaro.RenderApplication;
import com.brirovio.dlnadmr.music.lrc.MusicUtils;
import host.AppHost;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import lyrics.LyricsServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class DravaRioServiceTest {
    /**
     * The first test uses PORT; the second uses PORT + 1 onward, a fresh port for each start.
     */
    static final int PORT = 7131;
    final AppHost host = new AppHost();

    @After
    public void tearDown() {
        for (android.app.Service s : host.services.values()) s.onDestroy();
    }

    static void item(ByteArrayOutputStream out, String tag, String value) {
        // Each item is a 4-byte ASCII tag, then a 4-byte big-endian length in which only the low
        // byte is set, then the UTF-8 value; the value must be under 256 bytes. For example, "Song
        // Title" gets the length 00 00 00 0A.
        byte[] v = value.getBytes(StandardCharsets.UTF_8);
        out.writeBytes(tag.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(new byte[] {0, 0, 0, (byte) v.length});
        out.writeBytes(v);
    }

    static void texts(View v, StringBuilder b) {
        // Depth-first, it appends the text of every TextView followed by '|', so the assertion
        // finds values whichever view shows them.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    /** The music screen shows the position and the song's length (03:20), the bar at the given percent. */
    static void assertProgress(AppHost host, MusicActivity music, String position, int percent) throws Exception {
        // Polls for up to 5 s until the position text matches, then asserts in any case, so a
        // timeout reports the text actually shown.
        for (long end = System.currentTimeMillis() + 5000; !music.playerView.positionText.getText().equals(position) && System.currentTimeMillis() < end; ) host.step();
        assertEquals(position + " 03:20", music.playerView.positionText.getText() + " " + music.playerView.durationText.getText());
        // The percent uses integer division; for example, progress at 30 s of 200 s gives 15.
        assertEquals(percent, 100 * music.playerView.seekBar.getProgress() / music.playerView.seekBar.getMax());
    }

    @Test
    public void audioMetadataCoverVolumeAndStopReachMusicScreen() throws Exception {
        LyricsServer lyrics = LyricsServer.start(0); // a song it lacks: each provider answers "not found" at once
        // The lyrics base is set before Sender starts the service.
        System.setProperty(MusicUtils.LYRICS_BASE_PROPERTY, lyrics.base());
        Sender sender = new Sender(host, PORT);
        ByteArrayOutputStream dmap = new ByteArrayOutputStream();
        item(dmap, "minm", "Song Title");
        item(dmap, "asar", "The Artist");
        item(dmap, "asal", "An Album");
        byte[] body = dmap.toByteArray();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        // The outer "mlit" container takes the body's length in its last byte, the same
        // single-byte limit as item.
        all.writeBytes(new byte[] {'m', 'l', 'i', 't', 0, 0, 0, (byte) body.length});
        all.writeBytes(body);
        // "200 " is status 200 with an empty body.
        assertEquals("200 ", sender.post("/audio/metadata", all.toByteArray()));
        // Steps until the music screen is on top or 10 s pass; the cast on the next line then
        // fails if it never appeared.
        for (long end = System.currentTimeMillis() + 10000; !(host.top() instanceof MusicActivity) && System.currentTimeMillis() < end; ) host.step();
        MusicActivity music = (MusicActivity) host.top();
        assertEquals("on_audio_set_meta_data", music.getIntent().getAction());
        StringBuilder b = new StringBuilder();
        texts(music.getWindow().getDecorView(), b);
        assertTrue(b.toString(), b.indexOf("Song Title") >= 0 && b.indexOf("The Artist") >= 0 && b.indexOf("An Album") >= 0);

        // AirPlay's progress is (start, current, end) in 44.1 kHz samples: 30 s into a 200 s song
        assertEquals("200 ", sender.post("/audio/progress?start=44100&cur=" + 31 * 44100 + "&end=" + 201 * 44100, null));
        // With start 44100, cur 31*44100 and end 201*44100, the position is 30 s of 200 s: 00:30
        // and 15%.
        assertProgress(host, music, "00:30", 15);
        // cur 101*44100 is 100 s in: 01:40 and 50%.
        assertEquals("200 ", sender.post("/audio/progress?start=44100&cur=" + 101 * 44100 + "&end=" + 201 * 44100, null));
        assertProgress(host, music, "01:40", 50);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        android.graphics.drawable.Drawable before = music.playerView.coverView.getDrawable();
        assertEquals("200 ", sender.post("/audio/cover", png.toByteArray()));
        // Idling the main looper 300 ms at a time, ten times (3 s in all), lets posted and delayed
        // UI work for the new cover run.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            host.step();
        }
        // The cover must be a new drawable, not just any non-null one.
        assertNotSame(before, music.playerView.coverView.getDrawable());
        assertNotNull(music.playerView.coverView.getDrawable());

        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals("200 ", sender.post("/audio/volume?value=-15", null));
        // The test expects value -15 to set the stream to half its maximum, rounded down by
        // integer division.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        assertEquals("200 ", sender.post("/audio/stop", null));
        // Waits until the music screen is no longer on top, up to 5 s.
        for (long end = System.currentTimeMillis() + 5000; host.top() == music && System.currentTimeMillis() < end; ) host.step();
        assertNotSame(music, host.top());
        lyrics.stop();
    }

    @Test
    public void resolutionPreferenceSetsDisplaySize() throws Exception {
        // "other" and "two" both expect 1920x1080, so a value outside the listed keys gives the
        // same size as "two".
        String[][] cases = {{"one", "1280x720"}, {"three", "2560x1440"}, {"four", "3840x2160"}, {"other", "1920x1080"}, {"two", "1920x1080"}};
        RenderApplication app = RenderApplication.getInstance();
        int port = PORT + 1;
        for (String[] c : cases) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prefs_mirroring_resolusion_key", c[0]).commit();
            // Width is reset to 0, so the assertion reflects this start and not the previous
            // case's.
            app.deviceInfo.width = 0;
            // A new Sender restarts the service on an unused port and returns only once it
            // answers, so the size has been set by then.
            new Sender(host, port++);
            // The preference value is the failure message, which names the failing case.
            assertEquals(c[0], c[1], app.deviceInfo.width + "x" + app.deviceInfo.height);
        }
    }
}
