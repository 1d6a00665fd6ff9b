/*
 * Plays a generated WAV through the DLNA music screen with multiroom audio switched on, then
 * checks that snapserver's UniCast stream turns playing. The tone comes from a local HttpServer
 * and lyrics lookups go to LyricsServer. The host is stepped until the stream plays, the player
 * ends or the player fails.
 */
package player;

import static org.junit.Assert.*;

import android.content.Intent;
import android.preference.PreferenceManager;
import app.dlna.DlnaUtils;
import app.metadata.MediaInfo2;
import com.brirovio.dlnadmr.music.MusicActivity;
import com.brirovio.dlnadmr.music.lrc.MusicUtils;
import com.sun.net.httpserver.HttpServer;
import host.AppHost;
import host.Wav;
import host.SnapPeer;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import lyrics.LyricsServer;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import tasks.IndexedTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class AudioStreamClientTest {
    final AppHost host = new AppHost();

    /**
     * Scans Server.GetStatus for the stream whose id is UniCast; gives null when snapserver lists
     * none.
     */
    static String streamStatus() throws Exception {
        JSONArray streams = SnapPeer.rpc("Server.GetStatus", null).getJSONObject("server").getJSONArray("streams");
        for (int i = 0; i < streams.length(); i++) {
            if ("UniCast".equals(streams.getJSONObject(i).getString("id"))) return streams.getJSONObject(i).getString("status");
        }
        return null;
    }

    /** A 10 s 440 Hz tone, 44.1 kHz 16-bit stereo PCM in a WAV file. */
    static byte[] tone() {
        // 441000 frames at 44100 Hz is 10 s; each frame is 4 bytes (2 channels of 16 bits), so
        // there are 1764000 data bytes after the 44-byte header.
        int frames = 441000;
        ByteBuffer b = Wav.pcm(44100, 2, 16, frames * 4, 0);
        for (int i = 0; i < frames; i++) {
            // Peak of 8000 out of 32767; the same sample is written to left and right.
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 44100));
            b.putShort(s).putShort(s);
        }
        return b.array();
    }

    @Test
    public void multiroomPlayerFeedsDlnaWavToSnapserverTcpSource() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("prefs_multiroomaudioctrl", true).commit();
        // Set before the music screen starts; the test's name has this address as snapserver's TCP
        // source.
        System.setProperty(IndexedTask.SOURCE_PROPERTY, "127.0.0.1:4953");
        LyricsServer lyrics = LyricsServer.start(0); // the lyrics stand-in, whose first provider finds the song
        System.setProperty(MusicUtils.LYRICS_BASE_PROPERTY, lyrics.base());
        byte[] wav = tone();
        HttpServer media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/tone.wav", exchange -> {
            // Sends the length up front, then the whole file; close ends the exchange.
            exchange.sendResponseHeaders(200, wav.length);
            exchange.getResponseBody().write(wav);
            exchange.close();
        });
        media.start();
        // as the DLNA renderer opens the music screen for a controller's track
        MediaInfo2 track = new MediaInfo2();
        track.url = "http://127.0.0.1:" + media.getAddress().getPort() + "/tone.wav";
        track.title = "Paper Lanterns";
        track.artist = "Mira Vale";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class).setAction("DmrPlayerLauncher");
        DlnaUtils.putMetadataExtras(intent, track);
        host.startActivity(intent);
        f2.e0_2 player = ((MusicActivity) host.top()).playerController.player;
        // until snapserver reports the stream, or the player has played the tone out or failed
        while (!"playing".equals(streamStatus()) && player.g() != 4 && player.getPlayerError() == null) host.step();
        // Both servers stop before the assertion, so a failure does not leave them running.
        media.stop(0);
        lyrics.stop();
        // If the loop ended on the player finishing or failing, the status is not playing and this
        // fails.
        assertEquals("playing", streamStatus());
    }
}
