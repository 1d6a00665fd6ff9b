/*
 * Drives the main screen's volume grid against a snapserver. A raw client socket announces a
 * client with an id and a name and sets its volume; the app is launched and told where the server
 * is, and the grid must build a selected track for that client. The first test matches the track's
 * group against the server's own Server.GetStatus. The second checks that volume notifications
 * change the track in place and that closing the client socket unselects it.
 */
package control;

import static org.junit.Assert.*;

import com.selvaro.MainActivity;
import host.AppHost;
import host.SnapPeer;
import java.net.Socket;
import media.Album;
import media.Track;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class ControlClientTest {
    static final String ID = "unicast-control-test";
    final AppHost host = new AppHost();
    /**
     * Held open during a test so the server keeps the client connected; closing it in a test acts
     * as the disconnect.
     */
    Socket snapclient;

    @After
    public void close() throws Exception {
        if (snapclient != null) snapclient.close();
    }

    Track track(MainActivity a) {
        // Null until the grid exists, so await conditions can poll before the screen is ready.
        return a.volumeGrid == null ? null : a.volumeGrid.findTrack(ID);
    }

    @Test
    public void serverStatusFillsGroupsAndClients() throws Exception {
        snapclient = SnapPeer.hello(ID, "tv-control");
        SnapPeer.setVolume(ID, 30);
        MainActivity a = SnapPeer.launch(host);
        // Makes the server known to the app by name and port 1704, after which the app can connect
        // and fill the grid.
        SnapPeer.resolve("Snapcast on box", 1704);
        assertTrue(host.await(() -> track(a) != null && track(a).selected));
        Track t = track(a);
        assertEquals(30, t.settings.audio.volumeLevel);
        assertEquals("tv-control", t.getTitle());
        String groupId = null;
        JSONArray groups = SnapPeer.rpc("Server.GetStatus", null).getJSONObject("server").getJSONArray("groups");
        // Picks the group whose JSON mentions the client id in quotes; the grid's album holding
        // the track must carry that group's id.
        for (int i = 0; i < groups.length(); i++) {
            if (groups.getJSONObject(i).toString().contains("\"" + ID + "\"")) groupId = groups.getJSONObject(i).getString("id");
        }
        Album album = null;
        for (Album g : a.volumeGrid.items) if (g.tracks.contains(t)) album = g;
        assertEquals(groupId, album.id);
    }

    @Test
    public void notificationsUpdateTheModel() throws Exception {
        snapclient = SnapPeer.hello(ID, "tv-control");
        SnapPeer.setVolume(ID, 30);
        MainActivity a = SnapPeer.launch(host);
        SnapPeer.resolve("Snapcast on box", 1704);
        assertTrue(host.await(() -> track(a) != null && track(a).selected));
        // Client.OnVolumeChanged sets the client's volume in place.
        SnapPeer.setVolume(ID, 55);
        assertTrue(host.await(() -> track(a).settings.audio.volumeLevel == 55));
        // Any other Client./Group. notification (here Client.OnDisconnect) asks for the status again.
        snapclient.close();
        assertTrue(host.await(() -> !track(a).selected));
    }
}
