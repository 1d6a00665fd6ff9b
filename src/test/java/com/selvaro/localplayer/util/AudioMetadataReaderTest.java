/*
 * Checks how AudioMetadataReader picks title, artist, album and cover for an audio file. The tags
 * come from the platform retriever, which tags() fills per file. When tags are mostly unreadable,
 * the reader falls back to parsing the file name and looks for a cover image with the same base
 * name. The file-name helpers are also tested on their own.
 */
package com.selvaro.localplayer.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioMetadataReaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final Context ctx = RuntimeEnvironment.getApplication();

    /** The platform retriever's tags for a file. */
    void tags(File f, String title, String artist, String album) {
        // Registers title, artist and album for the file's URI with Robolectric's retriever, so
        // the reader sees them as that file's tags.
        DataSource src = DataSource.toDataSource(ctx, Uri.fromFile(f));
        ShadowMediaMetadataRetriever.addMetadata(src, MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        ShadowMediaMetadataRetriever.addMetadata(src, MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
        ShadowMediaMetadataRetriever.addMetadata(src, MediaMetadataRetriever.METADATA_KEY_ALBUM, album);
    }

    @Test
    public void garbledTagsFallBackToFileNameAndSameNameCover() throws Exception {
        File song = tmp.newFile("CD1 - 03 - Bob - Night Train.mp3");
        // Title and artist are mostly unreadable, so both come from the file name. "CD1 - 03 - "
        // is dropped as the disc and track prefix, and "Bob - Night Train" splits at the dash into
        // artist and title.
        tags(song, "????", "?\uFFFD b", "ab?");
        File cover = tmp.newFile("CD1 - 03 - Bob - Night Train.png");
        AudioMetadataReader.AudioMetadata m = AudioMetadataReader.read(ctx, song.getPath());
        assertEquals("Night Train", m.title);
        assertEquals("Bob", m.artist);
        assertEquals("mostly readable tag kept", "ab?", m.album);
        // The cover is the PNG beside the song with the same base name.
        assertEquals(cover.getAbsolutePath(), m.coverFilePath);

        File tagged = tmp.newFile("x.mp3");
        tags(tagged, "Real Title", "Real Artist", "Album");
        m = AudioMetadataReader.read(ctx, tagged.getPath());
        assertEquals("Real Title", m.title);
        assertEquals("Real Artist", m.artist);
        // No image shares x.mp3's base name, so the cover path stays null.
        assertNull(m.coverFilePath);
    }

    @Test
    public void fileNameRules() {
        // A disc and track prefix joined by hyphens without spaces is also removed, leaving "课". A
        // leading number followed by a space and words, as in "1984 Song", is kept.
        assertEquals("课", AudioMetadataReader.stripLeadingTrackNo("Disc1-02-课"));
        assertEquals("1984 Song", AudioMetadataReader.stripLeadingTrackNo("1984 Song"));
        // Only the last extension is removed.
        assertEquals("a.b", AudioMetadataReader.baseName("/m/a.b.mp3"));
        // A name with no dash has an empty artist and is all title. With an em dash the split
        // happens at the first separator, and the rest, hyphen included, stays in the title.
        assertArrayEquals(new String[] {"", "Solo"}, AudioMetadataReader.extractArtistAndTitle("Solo"));
        assertArrayEquals(new String[] {"A", "B - C"}, AudioMetadataReader.extractArtistAndTitle("A — B - C"));
    }
}
