/*
 * Holds the query values for a lyric download: the caller's id and access key, plus fixed ver 1,
 * client "iphone", fmt "lrc" and charset "utf8", readable only through getters.
 */
package com.brirovio.dlnadmr.music.lrc.provider.kugou.model;

public class GetLyricRequest {
    private int ver = 1;
    private String client = "iphone";
    private String accesskey;
    private String id;
    private String fmt = "lrc";
    private String charset = "utf8";

    public GetLyricRequest(String id, String accesskey) {
        this.id = id;
        this.accesskey = accesskey;
    }

    public String getAccesskey() {
        return accesskey;
    }

    public String getCharset() {
        return charset;
    }

    public String getClient() {
        return client;
    }

    public String getFmt() {
        return fmt;
    }

    public String getId() {
        return id;
    }

    public int getVer() {
        return ver;
    }
}
