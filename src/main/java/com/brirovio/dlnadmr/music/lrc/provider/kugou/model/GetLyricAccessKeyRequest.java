/*
 * Holds the fixed query values for an access-key lookup (ver 1, man "yes", client "mobi") plus the
 * caller's hash; getters only, so nothing changes after construction.
 */
package com.brirovio.dlnadmr.music.lrc.provider.kugou.model;

public class GetLyricAccessKeyRequest {
    private int ver = 1;
    private String man = "yes";
    private String client = "mobi";
    private String hash;

    public GetLyricAccessKeyRequest(String hash) {
        this.hash = hash;
    }

    public String getClient() {
        return client;
    }

    public String getHash() {
        return hash;
    }

    public String getMan() {
        return man;
    }

    public int getVer() {
        return ver;
    }
}
