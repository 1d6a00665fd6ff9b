/*
 * Holds a parsed lyric lookup result: a status code plus four optional lyric blocks, lrc for the
 * source text and tlyric for its translation per the field comments. Each block is filled through
 * setters, and any block the data lacks stays null, so readers must null-check a block before
 * calling getLyric on it.
 */
package com.brirovio.dlnadmr.music.lrc.provider.netease.model;

public class GetLyricResponse {
    private int code;
    // 源 歌词
    private InnerLyric lrc;
    // 翻译 歌词
    private InnerLyric tlyric;
    private InnerLyric klyric;
    private InnerLyric romalrc;

    public int getCode() {
        return code;
    }

    public InnerLyric getKlyric() {
        return klyric;
    }

    public InnerLyric getLrc() {
        return lrc;
    }

    public InnerLyric getRomalrc() {
        return romalrc;
    }

    public InnerLyric getTlyric() {
        return tlyric;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setKlyric(InnerLyric klyric) {
        this.klyric = klyric;
    }

    public void setLrc(InnerLyric lrc) {
        this.lrc = lrc;
    }

    public void setRomalrc(InnerLyric romalrc) {
        this.romalrc = romalrc;
    }

    public void setTlyric(InnerLyric tlyric) {
        this.tlyric = tlyric;
    }

    /**
     * One lyric block: the lyric text and its version number, which stay null and 0 until set.
     */
    public static class InnerLyric
    {
        private String lyric;
        private int version;

        public String getLyric() {
            return lyric;
        }

        public int getVersion() {
            return version;
        }

        public void setLyric(String lyric) {
            this.lyric = lyric;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
