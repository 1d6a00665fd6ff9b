/*
 * Checks that CueSheet parses a sample sheet into album title, tracks, performers and start times,
 * and that it finds the track playing at a given position. The same SHEET constant also backs the
 * cue file in UsbMediaActivityTest. A second test feeds the sheet in other encodings and checks
 * how the sheet is matched to audio file names.
 */
package com.selvaro.localplayer.model;

import static org.junit.Assert.*;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class CueSheetTest {
    /**
     * Lines end in CRLF. Track 2 has a pregap INDEX 00 and its own performer. Track 3 has only
     * INDEX 00 and a non-Latin title, for the charset test.
     */
    public static final String SHEET = "PERFORMER \"Band\"\r\nTITLE \"Live 2020\"\r\nFILE \"Live Set.flac\" WAVE\r\n"
            + "  TRACK 01 AUDIO\r\n    TITLE \"Intro\"\r\n    INDEX 01 00:00:00\r\n"
            + "  TRACK 02 AUDIO\r\n    TITLE \"Encore\"\r\n    PERFORMER \"Guest\"\r\n    INDEX 00 03:00:00\r\n    INDEX 01 03:02:45\r\n"
            + "  TRACK 03 AUDIO\r\n    TITLE \"歌\"\r\n    INDEX 00 05:00:00\r\n";

    @Test
    public void parsesTracksTimesAndPerformers() {
        CueSheet cue = CueSheet.parse(SHEET.getBytes(StandardCharsets.UTF_8));
        assertEquals("Live 2020", cue.albumTitle);
        assertEquals(3, cue.tracks.size());
        assertEquals(2, cue.tracks.get(1).number);
        assertEquals("Encore", cue.tracks.get(1).title);
        assertEquals("Guest", cue.tracks.get(1).performer);
        assertEquals("Band", cue.tracks.get(0).performer);
        // Times are mm:ss:ff at 75 frames per second: 03:02:45 is 182 s + 45/75 s = 182600 ms.
        assertEquals(182600, cue.tracks.get(1).startMs);
        assertEquals("pregap start without INDEX 01", 300000, cue.tracks.get(2).startMs);
        // The result is the last track starting at or before the position. 182599 is one ms before
        // track 2 starts, and anything past track 3's start stays on track 3. An empty sheet gives
        // -1.
        assertEquals(0, cue.trackIndexAt(182599));
        assertEquals(1, cue.trackIndexAt(182600));
        assertEquals(2, cue.trackIndexAt(999999));
        assertEquals(-1, new CueSheet().trackIndexAt(0));
    }

    @Test
    public void detectsCharsetAndMatchesAudioFile() {
        // The same text encoded as GB18030, and as UTF-16LE with a byte order mark, must both
        // decode the title.
        assertEquals("歌", CueSheet.parse(SHEET.getBytes(Charset.forName("GB18030"))).tracks.get(2).title);
        byte[] utf16 = ("\uFEFF" + SHEET).getBytes(StandardCharsets.UTF_16LE);
        CueSheet cue = CueSheet.parse(utf16);
        assertEquals("歌", cue.tracks.get(2).title);
        assertTrue(cue.matchesAudioFile("Live Set.flac"));
        // Matching compares base names without regard to case, so the extension may differ.
        assertTrue("same base name, other extension", cue.matchesAudioFile("live set.wav"));
        assertFalse(cue.matchesAudioFile("Other.flac"));
    }
}
