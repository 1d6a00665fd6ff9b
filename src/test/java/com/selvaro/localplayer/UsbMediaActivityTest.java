/*
 * Drives the USB browser, its two players and its removal handling end to end under Robolectric on
 * a television-sized landscape screen. Each test starts from the stick that mount() builds in a
 * temporary folder and registers as a removable, mounted storage volume. It then reaches the
 * browser through open(), which goes through the same prompt dialog the main screen shows. Helpers
 * step the AppHost loop, press D-pad, menu and back keys, find views by text prefix and read the
 * names in the grid. Most waits poll against a five-second wall-clock deadline, so a slow load
 * fails the assertion that follows rather than hanging.
 */
package com.selvaro.localplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import host.AppHost;
import host.Wav;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.basicgo.unicast.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import com.brirovio.dlnadmr.music.lrc.MusicUtils;
import java.nio.charset.StandardCharsets;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The local player on a USB volume: browser (listing, menu, folders, thumbnails), audio player, removal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class UsbMediaActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final AppHost host = new AppHost();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Root of the fake USB stick. mount() sets it afresh before every test, and some tests add
     * files under it before opening the browser or a player.
     */
    File usb;

    /** A USB stick: two folders, images, a video, a hidden file and LOST.DIR, mounted as a removable volume. */
    @Before
    public void mount() throws Exception {
        usb = tmp.newFolder("usb");
        new File(usb, "Music").mkdir();
        new File(usb, "Photos").mkdir();
        new File(usb, "LOST.DIR").mkdir();
        // A dot file and LOST.DIR are created so the listing assertions show that the browser
        // leaves both out: the expected root list holds only the two folders and the three media
        // files.
        write(new File(usb, ".hidden"), 10);
        image(new File(usb, "b.png"), 0xffff0000);
        image(new File(usb, "a.jpg"), 0xff00ff00);
        media("clip.mp4", new File(usb, "clip.mp4"));
        // Modification times are set apart so date sorting has a fixed order: b.png (1,000,000,000
        // ms) before clip.mp4 (2,000,000,000) before a.jpg (3,000,000,000).
        new File(usb, "a.jpg").setLastModified(3_000_000_000L);
        new File(usb, "b.png").setLastModified(1_000_000_000L);
        new File(usb, "clip.mp4").setLastModified(2_000_000_000L);
        image(new File(usb, "Photos/p.jpg"), 0xff0000ff);
        grantStorage(app);
        // Leaving touch mode lets requestFocus and D-pad key events reach the grid the way they do
        // with a TV remote.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // The volume's path is the temp folder itself, so Uri.fromFile(usb) in the eject and
        // unmount broadcasts names this volume. "USB drive" is the label the path bar shows in
        // front of the path.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "public:8,1", usb, "USB drive", UserHandle.CURRENT, Environment.MEDIA_MOUNTED)
                .setIsRemovable(true).setFsUuid("1234-ABCD").build());
    }

    @After
    public void clearLyricsBase() {
        // The lyrics-base property is global to the JVM, so clearing it keeps one test's value
        // from reaching later tests.
        System.clearProperty(MusicUtils.LYRICS_BASE_PROPERTY);
    }

    /** The user's all-files-access grant, as the system's settings page gives it. */
    static void grantStorage(Application app) {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated-0");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    static void write(File f, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
    }

    /** A file made with ffmpeg: clip.mp4 (10 s, 64x48 MPEG-4 video), song.mp3 (3.17 s tone, ID3v2 tag and Info frame). */
    static void media(String name, File f) throws Exception {
        // Resources are read from the test classpath under /media/. Files.copy without options
        // fails if the target already exists, so each name can be copied only once per test
        // folder.
        java.nio.file.Files.copy(UsbMediaActivityTest.class.getResourceAsStream("/media/" + name), f.toPath());
    }

    static void image(File f, int color) throws Exception {
        // Every image is a 40x30 bitmap of one solid colour, so any pixel of a decoded or cropped
        // thumbnail carries that colour. The extension picks PNG or JPEG at quality 90, which also
        // makes the PNG and JPEG files differ in size.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(f.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The USB prompt (as on the main screen) and its Open button start the browser. */
    UsbMediaActivity open() throws Exception {
        // The prompt needs a live activity to show its dialog, so a bare Activity is built and set
        // up just for it.
        UsbStorageEntry.checkAndPrompt(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get());
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.usb_media_detect_enter));
        button.performClick();
        // One step lets the started activity come up, so that host.top() returns the browser.
        host.step();
        UsbMediaActivity a = (UsbMediaActivity) host.top();
        waitListed(a);
        return a;
    }

    void waitListed(Activity a) throws Exception {
        // Steps at least once (do-while), then keeps stepping until the loading indicator is no
        // longer visible or five seconds pass. A listing that never finishes falls through and is
        // caught by the caller's assertions.
        long end = System.currentTimeMillis() + 5000;
        do host.step(); while (a.findViewById(R.id.usb_loading).getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
    }

    /** OK on a folder: the BDMV check runs on a thread, then the folder opens. */
    void enter(Activity a, String folder) throws Exception {
        // The folder's row must take focus first, because the centre key acts on the focused row.
        assertTrue(child(a, folder).requestFocus());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        String path = new File(usb, folder).getPath();
        // Entering counts as done only once the path bar shows the folder's absolute path, since
        // the BDMV check finishes on another thread. After that the new listing is awaited as in
        // open().
        long end = System.currentTimeMillis() + 5000;
        while (!text(a, R.id.usb_path).equals(path) && System.currentTimeMillis() < end) host.step();
        waitListed(a);
    }

    static List<String> names(Activity a) {
        VerticalGridView grid = a.findViewById(R.id.usb_grid);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Rows use one of two layouts, list or grid, each with its own name view. The list id
            // is tried first and the grid id otherwise.
            TextView name = grid.getChildAt(i).findViewById(R.id.usb_list_name);
            if (name == null) name = grid.getChildAt(i).findViewById(R.id.usb_grid_name);
            out.add(name.getText().toString());
        }
        return out;
    }

    static View child(Activity a, String name) {
        VerticalGridView grid = a.findViewById(R.id.usb_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only children currently attached to the grid are searched, so a name scrolled out of
            // view is reported as not listed.
            if (names(a).get(i).equals(name)) return grid.getChildAt(i);
        }
        throw new AssertionError(name + " not listed in " + names(a));
    }

    /** Clicks a menu line of the open browser menu. */
    void menu(Activity a, int textRes, Object... args) throws Exception {
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Format arguments fill the menu string. With an empty argument the text ends where the
        // current value would start, so find's prefix match hits that line whatever the value is.
        String wanted = a.getString(textRes, args);
        View hit = find(root, wanted);
        assertNotNull("menu line " + wanted, hit);
        hit.performClick();
        host.step();
    }

    static View find(View v, String prefix) {
        // Searches depth-first, and the first TextView whose text starts with the prefix wins.
        // When two lines share a prefix, the earlier one in child order is returned.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), prefix);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    void openMenu(Activity a) throws Exception {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        host.step();
    }

    @Test
    public void listsFoldersFirstSortsAndSwitchesViewPersistently() throws Exception {
        UsbMediaActivity a = open();
        // The path bar joins the volume label and its path with three spaces and parentheses.
        assertEquals("USB drive   (" + usb.getPath() + ")", text(a, R.id.usb_path));
        // By default folders come first, then files by name ascending, and Music takes the initial
        // focus as the first row.
        assertEquals(Arrays.asList("Music", "Photos", "a.jpg", "b.png", "clip.mp4"), names(a));
        assertTrue(child(a, "Music").hasFocus());

        openMenu(a);
        // The sort line opens a choice of keys. The menu is reopened for each change of key.
        menu(a, R.string.usb_menu_sort_fmt, "");
        menu(a, R.string.usb_sort_size);
        // Size order relies on the solid-colour PNG being smaller than the JPEG of the same
        // picture, and on both being smaller than the clip. Folders stay on top.
        assertEquals(Arrays.asList("Music", "Photos", "b.png", "a.jpg", "clip.mp4"), names(a));
        openMenu(a);
        menu(a, R.string.usb_menu_sort_fmt, "");
        menu(a, R.string.usb_sort_date);
        // Date order follows the modification times set in mount().
        assertEquals(Arrays.asList("Music", "Photos", "b.png", "clip.mp4", "a.jpg"), names(a));

        openMenu(a);
        menu(a, R.string.usb_menu_grid);
        VerticalGridView grid = a.findViewById(R.id.usb_grid);
        assertNotNull(grid.getChildAt(0).findViewById(R.id.usb_grid_name));

        // Finishing and reopening proves that both the sort key and the grid mode are kept outside
        // the activity instance.
        a.finish();
        host.step();
        UsbMediaActivity again = open();
        assertEquals(Arrays.asList("Music", "Photos", "b.png", "clip.mp4", "a.jpg"), names(again));
        assertNotNull(((VerticalGridView) again.findViewById(R.id.usb_grid)).getChildAt(0).findViewById(R.id.usb_grid_name));
    }

    @Test
    public void folderOpensAndBackRestoresFocus() throws Exception {
        UsbMediaActivity a = open();
        // After entering, the list shows only the folder's image, and the path bar drops the
        // volume label and shows the bare path.
        enter(a, "Photos");
        assertEquals(Arrays.asList("p.jpg"), names(a));
        assertEquals(new File(usb, "Photos").getPath(), text(a, R.id.usb_path));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitListed(a);
        // Back returns to the root with the entered folder selected again; Photos is at position
        // 1, after Music.
        assertEquals(1, ((VerticalGridView) a.findViewById(R.id.usb_grid)).getSelectedPosition());
        assertTrue(child(a, "Photos").hasFocus());
        // At the root, a lone BACK key-up finishes the browser.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void filesOpenTheirPlayers() throws Exception {
        UsbMediaActivity a = open();
        child(a, "clip.mp4").performClick();
        host.step();
        assertTrue(host.top() instanceof MediaPlayerActivity);
        // The player receives the chosen file's full path under "extra_start_path".
        assertEquals(new File(usb, "clip.mp4").getPath(), host.top().getIntent().getStringExtra("extra_start_path"));
        // the MP4's header gives the player its duration and video size; it plays to its end
        f2.e0_2 video = (f2.e0_2) ((androidx.media3.ui.PlayerView) host.top().findViewById(R.id.media_player_view)).getPlayer();
        long end = System.currentTimeMillis() + 5000;
        while (video.getPlaybackState() != 3 && System.currentTimeMillis() < end) host.step();
        assertEquals(10000, video.getDuration());
        assertEquals(64, video.getVideoSize().width);
        assertEquals(48, video.getVideoSize().height);
        // Idling the main looper for ten seconds of clock time lets the 10-second clip play
        // through. The end of playback posts the finished toast.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(4, video.getPlaybackState());
        assertEquals(app.getString(R.string.usb_media_play_finished), ShadowToast.getTextOfLatestToast());

        // the MP3's duration (from its Info frame) on the audio player's seek bar; it plays to its end
        host.top().finish();
        // The MP3 is added only now, after the root listing, and appears because entering Music
        // lists the folder afresh.
        media("song.mp3", new File(usb, "Music/song.mp3"));
        enter(a, "Music");
        child(a, "song.mp3").performClick();
        host.step();
        Activity audio = host.top();
        assertTrue(audio instanceof LocalAudioPlayerActivity);
        end = System.currentTimeMillis() + 5000;
        while (!text(audio, R.id.lp_total_time).equals("00:03") && System.currentTimeMillis() < end) host.step();
        assertEquals(3168, ((android.widget.SeekBar) audio.findViewById(R.id.lp_seekbar)).getMax());
        // The toast record is reset so the next check sees a toast from this audio run and not the
        // one the video left.
        ShadowToast.reset();
        // Four seconds of clock time carry the 3.168 s track past its end.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.usb_media_play_finished), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridShowsGeneratedThumbnails() throws Exception {
        // The grid mode is stored before the browser opens, so the first listing is already bound
        // with thumbnail views.
        app.getSharedPreferences("usb_media_prefs", 0).edit().putInt("view_mode", com.selvaro.localplayer.model.ViewMode.GRID.value).commit();
        // as the zygote does on a device, the graphics natives are set up on the main thread before the app's workers decode
        try {
            android.graphics.BitmapFactory.decodeFile(new File(usb, "b.png").getPath());
        } catch (RuntimeException needsOpenJavaIo) {
            // without --add-opens java.base/java.io the host's file decode fails after setting up the natives
        }
        UsbMediaActivity a = open();
        android.widget.ImageView thumb = child(a, "b.png").findViewById(R.id.usb_grid_thumb);
        long end = System.currentTimeMillis() + 5000;
        // The row is looked up again on each step because the grid may rebind and replace the
        // ImageView once the thumbnail arrives.
        while (!(thumb.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            host.step();
            thumb = child(a, "b.png").findViewById(R.id.usb_grid_thumb);
        }
        assertTrue("thumbnail shown", thumb.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        int px = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The source b.png is solid red, so after scaling and cropping the centre pixel must stay
        // strongly red with little green. The hex value goes into the failure message.
        assertTrue(Integer.toHexString(px), android.graphics.Color.red(px) > 200 && android.graphics.Color.green(px) < 60);
        // The generated thumbnail must also be written to the cache, under the key of the item
        // built from the same file.
        assertNotNull(com.selvaro.localplayer.thumbnail.MediaThumbCache.findCached(com.selvaro.localplayer.model.FileItem.fromFile(new File(usb, "b.png"))));
    }

    @Test
    public void removalClosesWithToastAndBadRootIsRefused() throws Exception {
        UsbMediaActivity a = open();
        // Ejecting the volume's URI closes the browser.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.fromFile(usb)));
        host.step();
        assertTrue(a.isFinishing());
        // A tagged WAV is written after the browser has closed, for the audio player to open
        // directly.
        wav(new File(usb, "song.wav"), "Song", "Artist", "");
        for (Class<?> player : new Class<?>[] {MediaPlayerActivity.class, LocalAudioPlayerActivity.class}) {
            // Each player is started directly, not from the browser, with the stick as its folder
            // and a file it can show. It must stay open until the unmount broadcast for the same
            // volume arrives.
            host.startActivity(new Intent(app, player).putExtra("extra_dir_path", usb.getPath()).putExtra("extra_start_path",
                    new File(usb, player == MediaPlayerActivity.class ? "a.jpg" : "song.wav").getPath()));
            Activity screen = host.top();
            host.step();
            assertFalse(screen.isFinishing());
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(usb)));
            host.step();
            assertTrue(player.getSimpleName(), screen.isFinishing());
        }
        // Only the latest toast is checked, which is the removal notice from the second player.
        assertEquals(app.getString(R.string.usb_media_removed), ShadowToast.getTextOfLatestToast());

        // A root path that does not exist makes the browser finish at once with the not-available
        // toast.
        host.startActivity(new Intent(app, UsbMediaActivity.class).putExtra(UsbMediaActivity.EXTRA_ROOT_PATH, new File(usb, "gone").getPath()));
        assertTrue(host.top().isFinishing());
        assertEquals(app.getString(R.string.usb_media_not_available), ShadowToast.getTextOfLatestToast());
    }

    /** A 20 s WAV carrying an ID3v2.3 tag in an "id3 " chunk; the platform's tag reader (MediaMetadataRetriever) reports the same tags. */
    void wav(File f, String title, String artist, String album) throws Exception {
        // Each ID3v2.3 frame is a four-letter id, a four-byte big-endian size, two flag bytes and
        // one text-encoding byte (0, ISO-8859-1), then the text. The size counts the encoding
        // byte, hence length + 1.
        java.io.ByteArrayOutputStream frames = new java.io.ByteArrayOutputStream();
        String[][] tags = {{"TIT2", title}, {"TPE1", artist}, {"TALB", album}};
        for (String[] t : tags) {
            byte[] text = t[1].getBytes(StandardCharsets.ISO_8859_1);
            frames.write(t[0].getBytes(StandardCharsets.US_ASCII));
            frames.write(java.nio.ByteBuffer.allocate(4).putInt(text.length + 1).array());
            frames.write(new byte[] {0, 0, 0});
            frames.write(text);
        }
        // n is the tag body size. The chunk holds the 10-byte ID3 header plus the body, padded to
        // an even length. For "Song", "Artist" and "" the frames take 15 + 17 + 11 = 43 bytes, so
        // id3 = 10 + 43 + 1 = 54. data is 20 s of 8000 Hz mono 8-bit samples, 160000 bytes.
        int n = frames.size(), id3 = 10 + n + (n & 1), data = 160000;
        // Wav.pcm is given the id3 chunk's full length including its 8-byte header, to leave room
        // for the chunk after the samples.
        java.nio.ByteBuffer b = Wav.pcm(8000, 1, 8, data, 8 + id3);
        // The id3 chunk goes right after the 44-byte header and the sample data.
        b.position(44 + data);
        // The ID3 size is synchsafe: 7 bits per byte, high byte first. n = 43 is written as 0, 0,
        // 0, 43, and n = 200 as 0, 0, 1, 72.
        b.put("id3 ".getBytes()).putInt(id3).put(new byte[] {'I', 'D', '3', 3, 0, 0, (byte) (n >> 21 & 127), (byte) (n >> 14 & 127),
                (byte) (n >> 7 & 127), (byte) (n & 127)}).put(frames.toByteArray());
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        // Robolectric's metadata retriever reports only tags registered for a data source. The
        // same three values are therefore added for this file's URI, with the keys in the same
        // title, artist, album order as tags.
        DataSource src = DataSource.toDataSource(app, Uri.fromFile(f));
        for (int i = 0; i < 3; i++) {
            ShadowMediaMetadataRetriever.addMetadata(src, new int[] {MediaMetadataRetriever.METADATA_KEY_TITLE,
                    MediaMetadataRetriever.METADATA_KEY_ARTIST, MediaMetadataRetriever.METADATA_KEY_ALBUM}[i], tags[i][1]);
        }
    }

    @Test
    public void audioPlayerShowsTagsCoverLyricsAndCueTracks() throws Exception {
        System.setProperty(MusicUtils.LYRICS_BASE_PROPERTY, "http://127.0.0.1:9"); // lyric searches stay on this machine
        File music = new File(usb, "Music");
        wav(new File(music, "01 - first.wav"), "First Song", "Artist A", "Album X");
        image(new File(music, "01 - first.png"), 0xffff0000);
        // The second file's tags are only question marks, so its on-screen title and artist have
        // to come from the cue sheet beside it.
        wav(new File(music, "Live Set.wav"), "????", "??", "");
        // The cue sheet names "Live Set.flac". It is matched to "Live Set.wav" by base name, as
        // CueSheetTest checks.
        try (FileOutputStream out = new FileOutputStream(new File(music, "Live Set.cue"))) {
            out.write(com.selvaro.localplayer.model.CueSheetTest.SHEET.getBytes(StandardCharsets.UTF_8));
        }
        // The lyrics file sits at the path MusicUtils derives from title and artist, so the player
        // finds it for "First Song" by "Artist A".
        File lrc = new File(MusicUtils.getLyricFile("First Song", "Artist A"));
        lrc.getParentFile().mkdirs();
        java.nio.file.Files.write(lrc.toPath(), "[00:00.00]first line\n[00:05.00]second line\n".getBytes(StandardCharsets.UTF_8));

        UsbMediaActivity browser = open();
        enter(browser, "Music");
        // The .cue file is not listed, and the PNG sorts before the WAV of the same base name.
        assertEquals(Arrays.asList("01 - first.png", "01 - first.wav", "Live Set.wav"), names(browser));
        child(browser, "01 - first.wav").performClick();
        host.step();
        Activity a = host.top();
        assertTrue(a instanceof LocalAudioPlayerActivity);
        me.wcy.lrcview.LrcView lyrics = a.findViewById(R.id.lp_lrc);
        android.widget.ImageView cover = a.findViewById(R.id.lp_cover);
        long end = System.currentTimeMillis() + 5000;
        while (!(lyrics.f() && cover.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) host.step();
        assertTrue("lyrics from the .lrc", lyrics.f());
        assertEquals("First Song", text(a, R.id.lp_title));
        // The artist line joins artist and album with " - ".
        assertEquals("Artist A - Album X", text(a, R.id.lp_artist));
        assertTrue("cover shown", cover.getDrawable() instanceof BitmapDrawable);
        // The cover is the same-name PNG, solid 0xffff0000.
        assertEquals(0xffff0000, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(1, 1));
        // The cue button stays hidden for a file without a cue sheet.
        assertEquals(View.GONE, a.findViewById(R.id.lp_cue).getVisibility());

        // Media-next moves to Live Set.wav. Its cue sheet shows the cue button and supplies the
        // first track's title and the sheet's performer and album title.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
        end = System.currentTimeMillis() + 5000;
        while (a.findViewById(R.id.lp_cue).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) host.step();
        assertEquals("Intro", text(a, R.id.lp_title));
        assertEquals("Band - Live 2020", text(a, R.id.lp_artist));
        a.findViewById(R.id.lp_cue).performClick();
        host.step();
        View list = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Track lines read "number. title - performer   start". Encore's INDEX 01 at 03:02:45 is
        // 182600 ms, shown as 03:02.
        assertNotNull(find(list, "01. Intro - Band   00:00"));
        assertNotNull(find(list, "02. Encore - Guest   03:02"));
        // Choosing a track updates the title at once, without a host step.
        find(list, "02. Encore").performClick();
        assertEquals("Encore", text(a, R.id.lp_title));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
