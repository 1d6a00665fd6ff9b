/*
 * Opens MediaPlayerActivity on a temporary folder of two solid images and a text file, or on a
 * folder with a video, and drives it with remote keys sent through a ViewRootImpl and with clicks
 * on rows of the latest dialog. The play helper turns touch mode off and gives the window focus,
 * so unhandled DPAD keys move focus as on a TV. The idle helper makes one host step per 50 ms
 * asked for, so idle(2100) is 42 steps and idle(300) is 6. The video tests read the media3 player
 * and its controller directly to check the media item, subtitle, speed and position.
 */
package com.selvaro.localplayer;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;
import host.AppHost;
import java.io.File;
import net.basicgo.unicast.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadow.api.Shadow;

/** The video/image player on a folder of the stick: image keys, slideshow and play order from the menu, video with its subtitle and controller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class MediaPlayerActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final AppHost host = new AppHost();
    final Application app = RuntimeEnvironment.getApplication();
    File dir;

    @Before
    public void files() throws Exception {
        dir = tmp.newFolder("usb");
        // A green picture, a red picture, and a file that is not media, in the same folder.
        UsbMediaActivityTest.image(new File(dir, "a.jpg"), 0xff00ff00);
        UsbMediaActivityTest.image(new File(dir, "b.png"), 0xffff0000);
        UsbMediaActivityTest.write(new File(dir, "notes.txt"), 20);
    }

    /** Opens the file on a TV: no touch mode, and the screen's window gets the focus, as the system gives it. */
    Activity play(String name) throws Exception {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        host.startActivity(new Intent(app, MediaPlayerActivity.class)
                .putExtra("extra_dir_path", dir.getPath()).putExtra("extra_start_path", new File(dir, name).getPath()));
        Activity a = host.top();
        // Gives window focus to the newest activity record, the screen just started.
        host.activities.get(host.activities.size() - 1).windowFocusChanged(true);
        host.step();
        return a;
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.media_title)).getText().toString();
    }

    /** A remote key through the window's view root, which also moves focus on a DPAD key nobody handles. */
    void key(Activity a, int code) throws Exception {
        key(a.getWindow().getDecorView().getViewRootImpl(), code);
    }

    void key(android.view.ViewRootImpl window, int code) throws Exception {
        // Down then up, as a remote sends them, then one host step.
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        host.step();
    }

    static int focused(Activity a) {
        return a.getWindow().getDecorView().findFocus().getId();
    }

    void menu(Activity a, String line) throws Exception {
        // Finds a view showing the given text in the latest dialog's content and clicks it; a
        // missing row fails with that text as the message.
        View hit = UsbMediaActivityTest.find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), line);
        assertNotNull(line, hit);
        hit.performClick();
        host.step();
    }

    void idle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) host.step();
    }

    @Test
    public void imageKeysSlideshowAndPlayOrder() throws Exception {
        Activity a = play("a.jpg");
        assertEquals("a.jpg", title(a));
        ImageView image = a.findViewById(R.id.media_image_view);
        assertEquals(View.VISIBLE, image.getVisibility());
        long end = System.currentTimeMillis() + 5000;
        while (!(image.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) host.step();
        int px = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5);
        assertTrue(Integer.toHexString(px), android.graphics.Color.green(px) > 200 && android.graphics.Color.red(px) < 60);
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("b.png", title(a));
        key(a, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("a.jpg", title(a));

        key(a, KeyEvent.KEYCODE_MENU);
        // The row text comes from the same format string the screen uses and shows the current
        // setting, off; the next click picks 2s.
        menu(a, a.getString(R.string.lp_slide_fmt, a.getString(R.string.lp_slide_off)));
        menu(a, "2s");
        // Just over one 2 s interval moves to b.png; the next interval finds no later picture in
        // sequence order, so b.png stays and the finished toast shows.
        idle(2100);
        assertEquals("slideshow moved on", "b.png", title(a));
        idle(2100);
        assertEquals("last picture stays", "b.png", title(a));
        assertEquals(a.getString(R.string.usb_media_play_finished), ShadowToast.getTextOfLatestToast());

        key(a, KeyEvent.KEYCODE_MENU);
        // Switching the order from sequence to repeat all makes the next slideshow tick wrap from
        // b.png back to a.jpg.
        menu(a, a.getString(R.string.lp_play_order_fmt, a.getString(R.string.lp_order_sequence)));
        menu(a, a.getString(R.string.lp_order_repeat_all));
        idle(2100);
        assertEquals("repeat all wraps", "a.jpg", title(a));
        key(a, KeyEvent.KEYCODE_MENU);
        // The slideshow row now reads 2s; turning it off keeps a.jpg through another 2100 ms.
        menu(a, a.getString(R.string.lp_slide_fmt, "2s"));
        menu(a, a.getString(R.string.lp_slide_off));
        idle(2100);
        assertEquals("slideshow off keeps the picture", "a.jpg", title(a));
    }

    @Test
    public void videoPlaysWithSameNameSubtitle() throws Exception {
        // A separate folder with the clip and a .srt of the same base name.
        dir = tmp.newFolder("video");
        UsbMediaActivityTest.write(new File(dir, "clip.mp4"), 3000);
        UsbMediaActivityTest.write(new File(dir, "clip.srt"), 20);
        Activity a = play("clip.mp4");
        assertEquals("clip.mp4", title(a));
        PlayerView view = a.findViewById(R.id.media_player_view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.media_image_view).getVisibility());
        // The MediaItem is reached through the player's first source; the asserts compare its b.a
        // to the clip's file URI and the first entry of b.g to a SubRip subtitle for clip.srt.
        x1.y_2 item = ((u2.u0_2) ((f2.e0_2) view.getPlayer()).sources.get(0)).a;
        assertEquals(Uri.fromFile(new File(dir, "clip.mp4")), item.b.a);
        MediaItem.SubtitleConfiguration sub = (MediaItem.SubtitleConfiguration) item.b.g.get(0);
        assertEquals(Uri.fromFile(new File(dir, "clip.srt")), sub.uri);
        assertEquals("application/x-subrip", sub.mimeType);
    }

    @Test
    public void videoMenuShowsControlsAndDpadMovesAcrossThem() throws Exception {
        dir = tmp.newFolder("video");
        UsbMediaActivityTest.media("clip.mp4", new File(dir, "clip.mp4"));
        Activity a = play("clip.mp4");
        f2.e0_2 player = (f2.e0_2) ((PlayerView) a.findViewById(R.id.media_player_view)).getPlayer();
        // Waits up to 5 s for a known duration, so the time bar's max below has been set.
        for (long end = System.currentTimeMillis() + 5000; player.getDuration() <= 0 && System.currentTimeMillis() < end; ) host.step();
        View controls = a.findViewById(R.id.exo_controller);
        // The controller stays hidden until MENU, and a second MENU hides it again at the end.
        assertFalse(controls.isShown());
        key(a, KeyEvent.KEYCODE_MENU);
        assertTrue(controls.isShown());
        assertEquals("the time bar holds the clip's 10 s", 10000, ((android.widget.ProgressBar) a.findViewById(R.id.exo_progress)).getMax());
        // Focus opens on play/pause, and OK there pauses, so the position must stay fixed across
        // six idle steps.
        assertEquals(R.id.exo_play_pause, focused(a));
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse("OK on play/pause pauses", player.getPlayWhenReady());
        assertEquals("Play", ((TextView) a.findViewById(R.id.exo_play_pause)).getText().toString());
        long paused = player.getCurrentPosition();
        idle(300);
        assertEquals(paused, player.getCurrentPosition());
        // RIGHT from play/pause reaches fast-forward and two LEFTs reach rewind; five RIGHTs from
        // rewind end on settings.
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.exo_ffwd_with_amount, focused(a));
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(R.id.exo_rew_with_amount, focused(a));
        for (int i = 0; i < 5; i++) key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.exo_settings, focused(a));
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        // the speed list opens on Normal; two rows down is 1.5x
        android.widget.PopupWindow popup = ((n4.q_2) controls).E;
        assertTrue(popup.isShowing());
        // Keys for the speed list go to the popup's own view root, not the activity window.
        android.view.ViewRootImpl list = popup.getContentView().getRootView().getViewRootImpl();
        ((ShadowViewRootImpl) Shadow.extract(list)).callWindowFocusChanged(true); // as the system focuses a focusable popup
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) key(list, code);
        assertEquals(1.5f, player.speed, 0);
        // Choosing a speed sets it on the player and closes the popup.
        assertFalse(popup.isShowing());
        // UP from the button row reaches the time bar.
        key(a, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(R.id.exo_progress, focused(a));
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        // A twentieth of the 10 s clip is 500 ms; equality is exact because playback is still
        // paused.
        assertEquals("RIGHT on the time bar seeks a twentieth on", paused + 500, player.getCurrentPosition());
        key(a, KeyEvent.KEYCODE_MENU);
        assertFalse(controls.isShown());
    }
}
