/*
 * Checks DlnaUtils on DIDL-Lite parsing, seek-target parsing, both time formats and the stored
 * device UUID, using Robolectric for Android classes and shared preferences.
 */
package app.dlna;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.metadata.MediaInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DLNA rules the renderer rests on: DIDL-Lite metadata, seek targets, time formats, the device id. */
@RunWith(RobolectricTestRunner.class)
public class DlnaUtilsTest {
    /**
     * Namespace declarations added to each DIDL-Lite root, so the dc: and upnp: prefixes resolve.
     */
    private static final String NS = " xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
            + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"";

    @Test
    public void didlMetadataGivesItemFieldsAndEscapesBareAmpersands() {
        // The title holds a bare '&', which is not legal XML. The parser must still accept it,
        // while the artist's '&amp;' decodes once, to '&'.
        MediaInfo2 info = DlnaUtils.parseDidlMetadata("<DIDL-Lite" + NS + "><item><dc:title>Tom & Jerry</dc:title>"
                + "<upnp:artist>Band &amp; Co</upnp:artist><upnp:album>Live</upnp:album><upnp:class>object.item.audioItem.musicTrack</upnp:class>"
                + "<upnp:albumArtURI>http://127.0.0.1/a.jpg</upnp:albumArtURI><res>http://127.0.0.1/a.mp3</res></item></DIDL-Lite>");
        assertEquals("Tom & Jerry", info.title);
        assertEquals("Band & Co", info.artist);
        assertEquals("Live", info.album);
        assertEquals("object.item.audioItem.musicTrack", info.objectClass);
        assertEquals("http://127.0.0.1/a.jpg", info.albumUri);
        // The res element is present, but parseDidlMetadata leaves url empty.
        assertEquals("", info.url);
    }

    @Test
    public void didlWithDoctypeOrBrokenXmlGivesEmptyFields() {
        // A document with a DOCTYPE is not parsed at all, so the entity in the title is never
        // expanded and every field stays empty.
        MediaInfo2 info = DlnaUtils.parseDidlMetadata("<!DOCTYPE x [<!ENTITY e \"Evil\">]><DIDL-Lite" + NS + "><item><dc:title>&e;</dc:title></item></DIDL-Lite>");
        assertEquals("", info.title);
        // Cut-off XML likewise gives empty fields instead of an exception.
        assertEquals("", DlnaUtils.parseDidlMetadata("<DIDL-Lite><item><dc:title>cut").title);
    }

    @Test
    public void seekTargetsReadRelTimeOnly() {
        // 00:01:02.500 is 62 s plus 500 ms, giving 62500. 01:02:03 is 3600 + 120 + 3 = 3723 s,
        // giving 3723000.
        assertEquals(62500, DlnaUtils.parseSeekPosition("REL_TIME=00:01:02.500"));
        assertEquals(3723000, DlnaUtils.parseSeekPosition("REL_TIME=01:02:03"));
        // A bare time with no REL_TIME= prefix is read as well.
        assertEquals(10000, DlnaUtils.parseSeekPosition("00:00:10"));
        // Other units, times with two fields and non-digits all give 0.
        assertEquals(0, DlnaUtils.parseSeekPosition("ABS_COUNT=100"));
        assertEquals(0, DlnaUtils.parseSeekPosition("REL_TIME=01:02"));
        assertEquals(0, DlnaUtils.parseSeekPosition("REL_TIME=00:x1:00"));
    }

    @Test
    public void timesFormatAsHmsForTheControllerAndShortForTheScreen() {
        // Milliseconds are truncated to whole seconds: 999 gives 0 s, and 3725999 gives 3725 s,
        // which is 1 h 2 min 5 s.
        assertEquals("00:00:00", DlnaUtils.formatTimeHms(999));
        assertEquals("01:02:05", DlnaUtils.formatTimeHms(3725999));
        assertEquals("00:00:20", DlnaUtils.formatTimeHms(20000));
        // The screen format drops the hour field when it is zero: 65000 ms becomes 01:05. It keeps
        // the hour field when it is not.
        assertEquals("01:05", DlnaUtils.formatPlaybackTime(65000));
        assertEquals("01:02:05", DlnaUtils.formatPlaybackTime(3725000));
    }

    @Test
    public void deviceUuidIsCreatedOnceAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        String uuid = DlnaUtils.getOrCreateDeviceUuid(context);
        // 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, uuid.length());
        assertEquals(uuid, DlnaUtils.getOrCreateDeviceUuid(context));
        // The value lives in the "dlna_dmr" preferences under "dmr_dev_uuid", so later calls read
        // it back instead of creating a new one.
        assertEquals(uuid, context.getSharedPreferences("dlna_dmr", Context.MODE_PRIVATE).getString("dmr_dev_uuid", ""));
    }
}
