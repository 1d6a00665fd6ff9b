/*
 * Creates lyrics item collections from a file name and an optional extra string; the one-argument
 * form passes null as the extra value.
 */
package com.brirovio.dlnadmr.music.lrc.provider;

import com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model.LyricsItemCollection;

public class LyricsItemCollectionFactory {

    /**
     * Build lyrics item collection by fileName
     */
    public LyricsItemCollection build(String fileName) {
        return build(fileName, null);
    }

    public LyricsItemCollection build(String fileName, String extra) {
        return new LyricsItemCollection(fileName, extra);
    }
}
