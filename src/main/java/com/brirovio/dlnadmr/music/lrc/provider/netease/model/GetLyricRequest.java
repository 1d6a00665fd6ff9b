/*
 * Carries the query for one lyric lookup: the constructor sets only the song id, while os, the
 * four int fields and crypto keep the fixed defaults shown and can be read through getters but
 * never changed.
 */
package com.brirovio.dlnadmr.music.lrc.provider.netease.model;

public class GetLyricRequest {
    // 歌曲id
    private long id;

    private String os = "pc";
    private int lv = -1;
    private int kv = -1;
    private int tv = -1;
    private int rv = -1;

    private String crypto = "api";

    public GetLyricRequest(long id)
    {
        this.id = id;
    }

    public String getCrypto() {
        return crypto;
    }

    public long getId() {
        return id;
    }

    public int getKv() {
        return kv;
    }

    public int getLv() {
        return lv;
    }

    public String getOs() {
        return os;
    }

    public int getRv() {
        return rv;
    }

    public int getTv() {
        return tv;
    }
}
