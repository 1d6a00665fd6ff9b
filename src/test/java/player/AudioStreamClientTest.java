package player;

import static org.junit.Assert.*;

import android.content.Intent;
import android.preference.PreferenceManager;
import com.brirovio.dlnadmr.music.MusicActivity;
import host.AppHost;
import host.SnapPeer;
import java.nio.ByteBuffer;
import java.util.Random;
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

    static String streamStatus() throws Exception {
        JSONArray streams = SnapPeer.rpc("Server.GetStatus", null).getJSONObject("server").getJSONArray("streams");
        for (int i = 0; i < streams.length(); i++) {
            if ("UniCast".equals(streams.getJSONObject(i).getString("id"))) return streams.getJSONObject(i).getString("status");
        }
        return null;
    }

    @Test
    public void multiroomPlayerFeedsPcmToSnapserverTcpSource() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("prefs_multiroomaudioctrl", true).commit();
        System.setProperty(IndexedTask.SOURCE_PROPERTY, "127.0.0.1:4953");
        host.startActivity(new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class).setAction("DmrPlayerLauncher"));
        AudioStreamClient feed = ((MusicActivity) host.top()).playerController.audioStreamClient;
        assertTrue(SnapPeer.await(host, () -> feed.running));
        // The decoder's part: the tee hands the sink its format, then PCM chunks (noise, so not idle silence).
        feed.flush(44100, 2, 2);
        byte[] pcm = new byte[17640];
        Random random = new Random(1);
        long end = System.currentTimeMillis() + 10000;
        while (!"playing".equals(streamStatus()) && System.currentTimeMillis() < end) {
            for (int i = 0; i < 10; i++) {
                random.nextBytes(pcm);
                feed.handleBuffer(ByteBuffer.wrap(pcm));
            }
            Thread.sleep(100);
        }
        assertEquals("playing", streamStatus());
    }
}
