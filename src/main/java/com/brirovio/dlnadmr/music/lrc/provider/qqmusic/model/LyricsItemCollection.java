/*
 * Pairs the original lyric text with its translation. Neither string has a setter, and either may
 * be null because the constructor stores what it is given without checks.
 */
package com.brirovio.dlnadmr.music.lrc.provider.qqmusic.model;

public class LyricsItemCollection {
    private String originalLyric;  // 原始歌词
    private String translatedLyric; // 翻译歌词

    public LyricsItemCollection(String originalLyric, String translatedLyric) {
        this.originalLyric = originalLyric;
        this.translatedLyric = translatedLyric;
    }

    public String getOriginalLyric() {
        return this.originalLyric;
    }

    public String getTranslatedLyric() {
        return this.translatedLyric;
    }

}
