/*
 * Exercises the mirroring screen from two senders, AirPlay-style requests through Sender and
 * SynoVia actions passed to SynoViaRecieverRflection.onActionReflection, and checks its player
 * slots, split layout, display mode and rotation. airplayMirroring posts a start, an avcC codec
 * record and one frame, then waits for a MainActivity on top. The surface helper hands a slot's
 * renderer its first SurfaceTexture and steps until the slot's player has a nonzero w0.a. The
 * SurfaceViewWithSurface shadow, installed through @Config, gives those views' holders a Surface.
 * Tests that mix in SynoVia sessions first start SynoViaRecieverService, and tearDown calls
 * onDestroy on every service the host created.
 */
package com.selvaro.dravario.mirroring;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.opengl.GLSurfaceView;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import airplay.MirrorSessionStore;
import com.dravario.DravaRioService;
import com.dravario.Sender;
import com.synovia.reciever.SynoViaRecieverRflection;
import com.synovia.reciever.SynoViaRecieverService;
import f2.e0_2;
import host.AppHost;
import mirroring.FrameRenderer;
import mirroring.PlayerHolder;
import net.basicgo.unicast.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi", shadows = MirroringTest.SurfaceViewWithSurface.class)
public class MirroringTest {
    /** As on a device, a GLSurfaceView's holder always has a Surface object (Robolectric's has none). */
    @Implements(GLSurfaceView.class)
    public static class SurfaceViewWithSurface extends ShadowGLSurfaceView {
        /**
         * One Surface per shadow, so every holder that getHolder returns hands out the same
         * Surface object.
         */
        private final Surface surface = new Surface(new SurfaceTexture(0));

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            // Builds a new FakeSurfaceHolder on each call; only getSurface is overridden.
            return new FakeSurfaceHolder() {
                @Override
                public Surface getSurface() {
                    return surface;
                }
            };
        }
    }

    static final byte[] SPS = {0x67, 0x42, (byte) 0xc0, 0x1e, (byte) 0xda, 5, 7, (byte) 0xe4}; // 320x240
    static final byte[] PPS = {0x68, (byte) 0xce, 0x3c, (byte) 0x80};
    final AppHost host = new AppHost();
    Sender sender;

    @Before
    public void setUp() throws Exception {
        sender = new Sender(host, 7141);
    }

    @After
    public void tearDown() {
        for (android.app.Service s : host.services.values()) s.onDestroy();
    }

    void steps(int n) throws Exception {
        for (int i = 0; i < n; i++) host.step();
    }

    /** Opens an AirPlay mirroring session with an avcC record and one AVCC frame; returns the screen. */
    MainActivity airplayMirroring() throws Exception {
        assertEquals("200 ", sender.post("/mirror/start", null));
        // The record is built by offsets: eight header bytes with the SPS length last, the SPS at
        // 8, three bytes with the PPS length last at 8 + SPS.length, and the PPS at 11 +
        // SPS.length, 8 + 8 + 3 + 4 = 23 bytes for these sets.
        byte[] avcc = new byte[11 + SPS.length + PPS.length];
        System.arraycopy(new byte[] {1, 0x42, (byte) 0xc0, 0x1e, (byte) 0xff, (byte) 0xe1, 0, (byte) SPS.length}, 0, avcc, 0, 8);
        System.arraycopy(SPS, 0, avcc, 8, SPS.length);
        System.arraycopy(new byte[] {1, 0, (byte) PPS.length}, 0, avcc, 8 + SPS.length, 3);
        System.arraycopy(PPS, 0, avcc, 11 + SPS.length, PPS.length);
        assertEquals("200 ", sender.post("/mirror/codec", avcc));
        // One length-prefixed unit: four bytes holding 3, then those three bytes.
        assertEquals("200 ", sender.post("/mirror/frame?pts=1", new byte[] {0, 0, 0, 3, 0x65, (byte) 0x88, 0x40}));
        // Waits up to 10 s; if something else is still on top, the cast below throws
        // ClassCastException.
        for (long end = System.currentTimeMillis() + 10000; !(host.top() instanceof MainActivity) && System.currentTimeMillis() < end; ) host.step();
        return (MainActivity) host.top();
    }

    /** Robolectric runs no GL thread: the test hands the slot's view its first surface, as the GL thread does. */
    PlayerHolder surface(MainActivity screen, String slot) throws Exception {
        PlayerHolder holder = screen.playerPairs.getHolder(slot);
        holder.surfaceView.renderer.onSurfaceTextureAvailable(new SurfaceTexture(0));
        // Steps until w0.a is nonzero or 5 s pass, and returns the holder either way.
        for (long end = System.currentTimeMillis() + 5000; ((e0_2) holder.player).w0.a == 0 && System.currentTimeMillis() < end; ) host.step();
        return holder;
    }

    void synovia(int code, long sid, byte[] data) throws Exception {
        // The session id goes over as a decimal string, and three host steps let the screen react
        // before the caller asserts.
        SynoViaRecieverRflection.onActionReflection(code, String.valueOf(sid), data);
        steps(3);
    }

    static boolean shown(MainActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void airplayMirroringPlaysSessionOnScreen() throws Exception {
        MainActivity screen = airplayMirroring();
        // The session id the screen was started with; the left slot's pendingSeek must equal it.
        long sid = screen.getIntent().getLongExtra("airplay_session_id", 0);
        PlayerHolder left = surface(screen, "left");
        assertEquals(sid, left.pendingSeek);
        assertFalse(screen.playerPairs.getHolder("right").hasPendingSeek());
        e0_2 player = (e0_2) left.player;
        assertEquals(3, player.state);
        assertEquals(320, player.w0.a);
        assertEquals(240, player.w0.b);
        // The posted frame must no longer be waiting in the session's ring buffer, so poll returns
        // null.
        assertNull(DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(sid).poll());
        assertTrue(host.await(() -> !shown(screen, R.id.split_player_2view))); // once the layout's transition ends
        host.activities.get(host.activities.size() - 1).pause().stop().restart().resume(); // the user leaves and comes back
        // The same holder after resume shows the slot was kept across the stop and restart, not
        // rebuilt.
        assertSame(left, screen.playerPairs.getHolder("left"));
        assertEquals("200 ", sender.post("/mirror/stop", null));
        steps(3);
        assertTrue("the stop still reaches the screen", screen.isFinishing() || screen.isDestroyed());
    }

    @Test
    public void synoviaSessionOpensScreenWithDisplayMode() throws Exception {
        // The receiver service must run before any SynoVia action is sent.
        host.startService(new Intent(SynoViaRecieverService.START_RENDER_ENGINE).setClassName(RuntimeEnvironment.getApplication(), SynoViaRecieverService.class.getName()));
        // Code 256 with no data for session 77 leaves the screen on top that the rest of the test
        // uses.
        synovia(256, 77, null);
        MainActivity screen = (MainActivity) host.top();
        // SPS and PPS arrive as two separate code-258 actions; with a surface, the left slot's
        // player then reads 320 in w0.a.
        synovia(258, 77, SPS);
        synovia(258, 77, PPS);
        PlayerHolder left = surface(screen, "left");
        assertEquals(77, left.pendingSeek);
        assertEquals(320, ((e0_2) left.player).w0.a);
        // Under code 259, four bytes ending in 2 set the screen's displayMode and the left
        // renderer's rotation to 2.
        synovia(259, 77, new byte[] {0, 0, 0, 2});
        assertEquals(2, screen.displayMode);
        assertEquals(2, ((FrameRenderer) left.surfaceView.renderer.frameRenderer).rotation);
        // Code 257 finishes the screen and removes session 77's ring buffer from the service map.
        synovia(257, 77, null);
        assertTrue(screen.isFinishing() || screen.isDestroyed());
        assertNull(DravaRioService.getInstance().sampleRingBufferConcurrentHashMap.get(77L));
    }

    @Test
    public void secondSessionSplitsScreenAndStopsCloseIt() throws Exception {
        host.startService(new Intent(SynoViaRecieverService.START_RENDER_ENGINE).setClassName(RuntimeEnvironment.getApplication(), SynoViaRecieverService.class.getName()));
        // The AirPlay session opens the screen first, so it holds the left slot.
        MainActivity screen = airplayMirroring();
        surface(screen, "left");
        assertTrue(host.await(() -> !shown(screen, R.id.split_player_2view))); // the one-session layout has settled
        synovia(256, 77, null);
        // A second session reuses the open screen instead of starting another.
        assertSame(screen, host.top());
        synovia(258, 77, SPS);
        PlayerHolder right = surface(screen, "right");
        assertEquals(77, right.pendingSeek);
        View leftView = screen.findViewById(R.id.split_player_1view);
        // Waits for both slots and the divider to show and for the left view to be half the root
        // width, within 2 px of rounding.
        assertTrue(host.await(() -> shown(screen, R.id.split_player_1view) && shown(screen, R.id.split_player_2view) && shown(screen, R.id.divider)
                && Math.abs(screen.findViewById(R.id.root_layout).getWidth() / 2 - leftView.getWidth()) <= 2));
        // a display mode for one session keeps the split
        synovia(259, 77, new byte[] {0, 0, 0, 2});
        assertEquals(2, screen.displayMode);
        assertTrue(shown(screen, R.id.split_player_1view) && shown(screen, R.id.split_player_2view) && shown(screen, R.id.divider));
        assertEquals(screen.findViewById(R.id.root_layout).getWidth() / 2, leftView.getWidth(), 2);
        synovia(257, 77, null);
        // Closing session 77 clears the right slot and collapses the layout to the left view at
        // full width, while the screen stays open for the AirPlay session.
        assertFalse(right.hasPendingSeek());
        assertTrue(host.await(() -> !shown(screen, R.id.split_player_2view) && !shown(screen, R.id.divider)
                && screen.findViewById(R.id.root_layout).getWidth() == leftView.getWidth()));
        assertFalse(screen.isFinishing());
        // Only stopping the remaining AirPlay session finishes the screen.
        assertEquals("200 ", sender.post("/mirror/stop", null));
        steps(3);
        assertTrue(screen.isFinishing() || screen.isDestroyed());
    }

    @Test
    public void dpadCenterRotatesByQuarterTurn() throws Exception {
        MainActivity screen = airplayMirroring();
        PlayerHolder left = surface(screen, "left");
        FrameRenderer renderer = (FrameRenderer) left.surfaceView.renderer.frameRenderer;
        // Index 0 reads 1 before any key, 0 after one press with index 1 at 1, and -1 after a
        // second press.
        assertEquals(1f, renderer.transformMatrix[0], 1e-6);
        assertTrue(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        assertEquals(90.0, screen.rotationAngle, 0);
        assertEquals(0f, renderer.transformMatrix[0], 1e-6);
        assertEquals(1f, renderer.transformMatrix[1], 1e-6);
        // 0.75 is 240 / 320, the stream's height over its width, now that a quarter turn swaps
        // them.
        assertEquals("H,0.75:1", ((ConstraintLayout.LayoutParams) screen.findViewById(R.id.split_player_1view).getLayoutParams()).dimensionRatio);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(-1f, renderer.transformMatrix[0], 1e-6);
    }

    @Test
    public void displayModeMetadataIsSidHashHashMode() throws Exception {
        MainActivity screen = airplayMirroring();
        PlayerHolder left = surface(screen, "left");
        FrameRenderer renderer = (FrameRenderer) left.surfaceView.renderer.frameRenderer;
        // A value without the ## separator and one with three parts are both ignored, so
        // displayMode stays 0.
        for (String bad : new String[] {"3", "1##2##3"}) {
            screen.sendBroadcast(new Intent(MirrorSessionStore.ACTION_METADATA).putExtra("get_param_metadata", bad));
            steps(1);
            assertEquals(0, screen.displayMode);
        }
        // A well-formed value for an unknown session id, 999, still sets displayMode to 3 but
        // leaves the slot's rotation at 0; the same form with the slot's own id, its pendingSeek,
        // sets the rotation to 1.
        screen.sendBroadcast(new Intent(MirrorSessionStore.ACTION_METADATA).putExtra("get_param_metadata", "999##3"));
        steps(1);
        assertEquals(3, screen.displayMode);
        assertEquals(0, renderer.rotation);
        screen.sendBroadcast(new Intent(MirrorSessionStore.ACTION_METADATA).putExtra("get_param_metadata", left.pendingSeek + "##1"));
        steps(1);
        assertEquals(1, renderer.rotation);
    }
}
