package com.brirovio.dlnadmr.music.lrc;

import android.text.TextUtils;

import com.selvaro.RenderApplication;

import java.io.File;

/** Where downloaded lyrics live, and the host setting of the lyrics providers. */
public final class MusicUtils {
    /** System property: base URL (e.g. "http://127.0.0.1:8089") that replaces the lyrics services' scheme and host. */
    public static final String LYRICS_BASE_PROPERTY = "unicast.lyrics.base";

    private MusicUtils() {
    }

    /** Path of the cached "artist - song.lrc" file, or null without a song name. */
    public static String getLyricFile(String song, String artist) {
        if (TextUtils.isEmpty(song)) return null;
        String name = (TextUtils.isEmpty(artist) ? "" : artist + " - ") + song;
        File dir = new File(RenderApplication.getInstance().getFilesDir(), "lyrics");
        return new File(dir, name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".lrc").getPath();
    }

    /** The url itself, or, when the setting is given, the same path and query on the configured base. */
    public static String lyricUrl(String url) {
        String base = System.getProperty(LYRICS_BASE_PROPERTY);
        if (TextUtils.isEmpty(base)) return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return base.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }
}
